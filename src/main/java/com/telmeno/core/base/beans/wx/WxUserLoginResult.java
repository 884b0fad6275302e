/*
 * Serializable bean for a logged-in user's id, current IP and current city, each null until its
 * setter runs; IUserService returns it from getWxUserInfo and hands it to loginByAdHead's
 * listener.
 */
package com.telmeno.core.base.beans.wx;

import java.io.Serializable;

public class WxUserLoginResult implements Serializable {
    private String userId;
    private String currentIp;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
