/*
 * Sorts AdLoader objects by ecpm, highest first: compare casts its raw arguments and delegates to
 * compareLoaders, which turns each loader into a number and defers to the shared compareEcpm.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends EcpmComparatorBase implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
		long t1= System.currentTimeMillis();
		int r = compareLoaders((AdLoader)o1, (AdLoader)o2);
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089228L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return r;
    }

    /**
     * 按ecpm排序，为null时ecpm视为-1，同一对象返回0
     */
    public int compareLoaders(AdLoader o1, AdLoader o2){
		long t1= System.currentTimeMillis();
		double ecpm1 = o1 != null ? o1.getEcpmByProperty() : -1;
        double ecpm2 = o2 != null ? o2.getEcpmByProperty() : -1;

        // Two nulls are the same reference, so they return 0 here.
        if(o1 == o2){
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return 0;
        } else {
        	// Example: a loader with ecpm 2.5 against a null loader's -1 gives -1, so the real
        	// loader sorts first.
        	int r = compareEcpm(ecpm1, ecpm2);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
        }
    }

}
