/*
 * Holds one cached ad's eCPM so it can be compared with others.
 */
package com.telmeno.core.adcore.ad.cache;

/** A loaded ad kept in the cache, ranked by its eCPM. */
public class ValidCache {
    public double ecpm;
}
