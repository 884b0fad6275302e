/*
 * A plain holder that its constructor fills once; both fields stay public and can be changed
 * later.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/** An Alipay authorisation: the user id and the auth code the account server binds. */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;

    /**
     * The second argument, the auth code, is stored in aliOpenId, so readers of that field get the
     * code.
     */
    public AlipayAuthBean(String userId, String authCode) {
        this.aliUserId = userId;
        this.aliOpenId = authCode;
    }
}
