/*
 * Serializable holder with public fields for the user id, nickname and avatar url.
 */
package com.telmeno.core.base.common.account;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public String userId;
    public String nickName;
    public String avatarUrl;
}
