/*
 * Plain public fields that hold the sign-in's auth code and user id.
 */
package com.telmeno.core.base.beans.ali;

/**
 * The Alipay sign-in result handed to {@link IAliCallback#onLoginSuccessful(a)}.
 */
public class a {
    public String authCode;
    public String userId;
}
