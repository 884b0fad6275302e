/*
 * Each call builds a new SyhInfo, so callers never share one record.
 */
package com.syvetor.basis.componentprovider.syh;

/** Hands out the ad SDK's record for this user; no SDK keeps one here, so it is the empty record (no video, no eCPM yet). */
public class SyhInfoProvider {
    public static SyhInfo getInfo() {
        return new SyhInfo();
    }
}
