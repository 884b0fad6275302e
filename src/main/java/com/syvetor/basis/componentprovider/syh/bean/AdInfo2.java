/*
 * extra and value are untyped Objects, so readers must cast them.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The loaded ad as its service reports it: source and price. */
public class AdInfo2 {
    public String source;
    public double ecpm;
    public Object extra;
    public Object value;
}
