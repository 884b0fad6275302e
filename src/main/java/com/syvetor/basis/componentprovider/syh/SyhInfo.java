/*
 * Callers read and write the public fields directly.
 */
package com.syvetor.basis.componentprovider.syh;

/** What the ad SDK has recorded for this user: reward videos watched and the recent eCPMs, joined into one text. */
public class SyhInfo {
    public long videoTimes;
    public String recentEcpms;

    @Override
    public String toString() {
        // Joins the two fields with one space, so a new instance prints "0 null" because
        // recentEcpms starts null.
        return videoTimes + " " + recentEcpms;
    }
}
