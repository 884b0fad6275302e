/*
 * Holds the descending-ecpm rule shared by the loader and cache comparators, so both sort the same
 * way.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

public class EcpmComparatorBase {
    // ecpm大的排前面，相同时返回0
    protected int compareEcpm(double ecpm1, double ecpm2){
		long t1= System.currentTimeMillis();
		int r = -1;
        if (ecpm1 == ecpm2) {
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return 0;
        } else {
			// Example: 3.2 against 1.5 gives -1, placing the larger first, and 1.5 against 3.2
			// gives 1.
			r = ecpm1 > ecpm2 ? -1 : 1;
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
        }
    }
}
