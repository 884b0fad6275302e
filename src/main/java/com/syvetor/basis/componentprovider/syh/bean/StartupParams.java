/*
 * One public field, null until the caller sets the activity class.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** What the SDK service needs to start: the activity the app opens on. */
public class StartupParams {
    public Class<?> mainActivityClass;
}
