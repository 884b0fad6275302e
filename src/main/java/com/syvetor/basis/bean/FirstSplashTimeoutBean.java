/*
 * Both fields are boxed, so a value missing from the config stays null rather than 0.
 */
package com.syvetor.basis.bean;

/**
 * The first splash's countdown for one user group, as the remote config lists it.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
