/*
 * getInstance forwards to the parent package's ComponentProvider, so callers in either package get
 * what that method returns.
 */
package com.syvetor.basis.componentprovider.core;

/** The same provider, reached from the core package. */
public class ComponentProvider {

    public static com.syvetor.basis.componentprovider.ComponentProvider getInstance() {
        return com.syvetor.basis.componentprovider.ComponentProvider.getInstance();
    }
}
