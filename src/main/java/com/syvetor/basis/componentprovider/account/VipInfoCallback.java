/*
 * Fans each call out through default methods, so an implementer overrides only the names it uses;
 * hooks it leaves alone do nothing.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * Hears the profile load. The account manager calls onSuccess/onError; the home implements onUserInfo/onError
 * and the data center onAccountLoaded/onFailure, so each call reaches the pair its implementer overrides.
 */
public interface VipInfoCallback {
    /**
     * Calls onUserInfo and then onAccountLoaded with the same bean, so an implementer that
     * overrides both gets each of them once.
     */
    default void onSuccess(VipInfoBean vipInfo) {
        onUserInfo(vipInfo);
        onAccountLoaded(vipInfo);
    }

    default void onUserInfo(UserInfo userInfo) {
    }

    default void onAccountLoaded(UserInfo userInfo) {
    }

    default void onError(String message) {
        onFailure(message);
    }

    default void onFailure(String message) {
    }
}
