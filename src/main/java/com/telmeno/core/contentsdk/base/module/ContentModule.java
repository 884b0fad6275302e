/*
 * Declares the lifecycle every content module shares: init with the application and configuration,
 * a numeric code, a code name, and the application context. DefaultContentModule is the common
 * base of the fallback modules. It adds a fixed code and name on top of BaseContentModule's stored
 * state.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public interface ContentModule {

    public void init(Application application, ContentConfig2 contentParams);

    public int getCode();

    public Context getApplicationContent();

    /**
     * Keeps BaseContentModule's init, checkInit and context handling, and supplies only the code
     * and the name.
     */
    class DefaultContentModule extends BaseContentModule {
        /**
         * Returns Integer.MAX_VALUE. No fallback subclass overrides this, so every fallback module
         * reports that same code.
         */
        @Override
        public int getCode(){
            long TimeNum = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return Integer.MAX_VALUE;
        };

        /**
         * Returns a single decoded constant. No fallback subclass overrides this, so all of them
         * share the same name.
         */
        @Override
        public String codeName() {
            long TimeNum = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
    public String codeName();
}
