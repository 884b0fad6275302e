/*
 * Has no fields, and apply returns at once, so calling it any number of times has no effect.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The launch settings applied before the SDK service's pre-init; the app sets none of them, so applying
 * them changes nothing.
 */
public class LaunchConfig {

    public void apply() {
    }
}
