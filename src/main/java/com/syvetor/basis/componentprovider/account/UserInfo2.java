package com.syvetor.basis.componentprovider.account;

/** The account's install record: when the app was installed. */
public class UserInfo2 {
    public long installTime;
}
