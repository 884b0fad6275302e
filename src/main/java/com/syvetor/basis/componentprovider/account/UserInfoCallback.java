/*
 * Receives the outcome of a user-info load: the loaded bean on success, or a message on error.
 */
package com.syvetor.basis.componentprovider.account;

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfo);

    void onError(String message);
}
