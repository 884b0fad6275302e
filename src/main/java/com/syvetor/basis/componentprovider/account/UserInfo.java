/*
 * Public fields with no constructor logic, so any field the source leaves out stays null.
 */
package com.syvetor.basis.componentprovider.account;

/** The signed-in user as the account service loads it (fastjson bean). */
public class UserInfo {
    public String mobile;
    public String avatar;
    public String defaultAvatar;
}
