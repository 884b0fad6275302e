/*
 * Extends ContentFragment with access to an AndroidX Fragment, an ExtraFunction hook, back-press
 * handling and teardown. SimpleXiaomanFragment is a placeholder: getNativeFragment builds a new
 * empty Fragment on each call, backPressed always reports false, and the other methods, including
 * setLoading from ContentFragment, do nothing. Every method wraps its body in the same timing
 * block that prints elapsed milliseconds past a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;

public interface XiaomanFragment extends ContentFragment {

    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction extraFunction);

    boolean backPressed();

    void destroy();

    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public Fragment getNativeFragment() {
            long millis=System.currentTimeMillis();try{
            // A new Fragment per call means two calls never return the same object, so callers
            // should keep the one they attach.
            return new Fragment();
            }finally{
            // The return value is computed before this finally runs, so the timing covers the
            // Fragment construction.
            millis=System.currentTimeMillis()-millis;if(millis>1695363096194L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            {long millis=System.currentTimeMillis();
            // The ExtraFunction is not stored, so no finish or title callbacks ever reach it.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096194L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public boolean backPressed() {
            {long millis=System.currentTimeMillis();
            // Reports false on every call, whatever the fragment state.
            try{return false;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096194L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void destroy() {
            {long millis=System.currentTimeMillis();
            // Nothing is released here, since the class holds no state.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096194L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void setLoading(ContentLoadingCallback loadingCallback) {
            {long millis=System.currentTimeMillis();
            // The loading callback is dropped, so no loading events reach it.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096194L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }
    }
}
