/*
 * cacheId starts as the empty string, so compareTo meets no null id unless null is assigned.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** A loaded ad waiting in the cache; caches sort by price, highest first. */
public class ValidCache implements Comparable<ValidCache> {
    public String cacheId = "";
    public double ecpm;
    public String trackValue;
    public Object value;

    @Override
    public int compareTo(ValidCache other) {
        // The arguments are swapped to sort by descending price: ecpm 5.0 against 3.0 gives -1, so
        // 5.0 sorts first. Equal prices fall back to cacheId order.
        int byPrice = Double.compare(other.ecpm, ecpm);
        return byPrice != 0 ? byPrice : cacheId.compareTo(other.cacheId);
    }
}
