/*
 * Default methods bridge two sets of names. Implementers supply the three abstract hooks, and the
 * two defaults forward to them.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * Hears the Alipay authorisation. The login calls onSuccess/onCancel/onFailure; the account manager implements
 * onSuccess/onError/onClose, so a cancel reaches onClose and a failure onError.
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean result);

    void onError(String message);

    void onClose();

    /**
     * Overriding onCancel without calling this default stops a cancel from reaching onClose.
     */
    default void onCancel() {
        onClose();
    }

    default void onFailure(String message) {
        onError(message);
    }
}
