/*
 * Keeps views by string id through weak references, so a cached view can still be
 * garbage-collected once nothing else holds it. putView and getView work on the shared map until
 * clear empties it and drops the map. After that, puts are ignored and gets return null.
 */
package com.telmeno.core.adcore.ad.cache;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap();

    public ViewCache() {
    }

    public <T extends View> void putView(String id, T view) {
    	long t1= System.currentTimeMillis();
    	if(this.views==null) {
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    		return;
    	}
        WeakReference<T> reference = (WeakReference)this.views.get(id);
        // A new reference is made only when the id is unknown, its view was collected, or a
        // different view is given; passing the same view again keeps its existing reference.
        if (reference == null || reference.get() == null || reference.get() != view) {
            WeakReference<T> weakRView = new WeakReference(view);
            this.views.put(id, weakRView);
        }

		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089228L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public View getView(String id) {
    	long t1= System.currentTimeMillis();
    	if(this.views==null) {
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089228L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    		return null;
    	}
        WeakReference<View> reference = (WeakReference)this.views.get(id);
		View r = null;
		if (reference != null) {
			// Null here means the id was never stored or its view has been collected.
			r = reference.get();
		}
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089228L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return r;
    }

    // 清空后缓存不再可用
    public void clear() {
    	long t1= System.currentTimeMillis();
    	// An already empty map is left in place, so the cache stays usable after that call.
    	if (this.views != null && !this.views.isEmpty()) {
    		for(Map.Entry<String, WeakReference<? extends View>> cache:this.views.entrySet()){
    			WeakReference<? extends View> view = cache.getValue();
    			if(view != null) {
    				view.clear();
    			}
    		}
    		this.views.clear();
    		this.views=null;
    	}
    	long t2= System.currentTimeMillis() - t1;
    	if(t2 > 1695363089228L) {
    		System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
    }
}
