/*
 * Holds the position and its eCPM, which stay null and 0.0 until assigned.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** Data of a loaded ad, passed to {@code AdCallback.onAdData}. */
public class AdData2 {
    public String position;
    public double ecpm;
}
