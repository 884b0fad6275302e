/*
 * Orders ValidCache entries by their ecpm field, highest first, through compareCaches and the
 * shared compareEcpm.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

import java.util.Comparator;

/**
 * 广告缓存的排序规则
 */
public class ValidCacheComparator extends EcpmComparatorBase implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		long t1= System.currentTimeMillis();
		int r = compareCaches((ValidCache)o1, (ValidCache)o2);
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089228L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return r;
	}

	public int compareCaches(ValidCache o1, ValidCache o2){
		long t1= System.currentTimeMillis();
		// Unlike the loader comparator there is no null fallback: both arguments must be non-null,
		// because ecpm is read before the identity check.
		double ecpm1 = o1.ecpm;
		double ecpm2 = o2.ecpm;
		if(o1 == o2){
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 0;
		} else {
			int r = compareEcpm(ecpm1, ecpm2);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
		}
	}
}
