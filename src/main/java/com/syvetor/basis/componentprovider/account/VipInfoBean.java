package com.syvetor.basis.componentprovider.account;

/** The user's profile with the membership, as the account server answers it (fastjson bean). */
public class VipInfoBean extends UserInfo {
}
