/*
 * Adds a user id and group code to the install record's fields; getGroupCode exposes the group as
 * a bean getter.
 */
package com.syvetor.basis.componentprovider.account;

/** The signed-in user as the account server answers it (fastjson bean); the account provider hands it out. */
public class UserInfoBean extends UserInfo2 {
    public String userId;
    public String groupCode;

    public String getGroupCode() {
        return groupCode;
    }
}
