/*
 * Plain fields: installTime is 0 and token is null until set.
 */
package com.syvetor.basis.componentprovider.account;

/** The account's install record: when the app was installed, and the signed-in user's token. */
public class UserInfo2 {
    public long installTime;
    public String token;
}
