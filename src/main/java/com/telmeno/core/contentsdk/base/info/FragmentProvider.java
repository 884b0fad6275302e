/*
 * Defines a content source that can register a listener for a fragment style and create a fragment
 * for a style, and nests EmptyFragmentProvider, a do-nothing implementation. In
 * EmptyFragmentProvider, refresh and registerFragment change no state and keep no listener.
 * createFragment builds a new blank Fragment on every call, and getType reports UNKNOWN.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSource;
import com.telmeno.core.contentsdk.base.ContentType;

public interface FragmentProvider extends ContentSource{
    void registerFragment(String style, InfoListener listener);
    Fragment createFragment(String style);
    /**
     * Holds no fields, so every instance acts the same and calls may come in any order. The style
     * and listener arguments are never read, so null is accepted without error.
     */
    final class EmptyFragmentProvider implements FragmentProvider {

        @Override
        public void refresh() {
            long startTime=System.currentTimeMillis();

            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            // The time between the two clock reads is compared with a fixed threshold, and a line
            // goes to standard output only above it. What the method does or returns does not
            // depend on this check.
            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void registerFragment(String style, InfoListener listener) {
            long startTime=System.currentTimeMillis();

            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public Fragment createFragment(String style) {
            long startTime=System.currentTimeMillis();

            // The style is ignored, so each call returns a separate new Fragment with no
            // arguments, even for the same style.
            Fragment result=  new Fragment();
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        @Override
        public ContentType getType() {
            long startTime=System.currentTimeMillis();

            // The type is fixed whatever fragments were registered.
            ContentType result=  ContentType.UNKNOWN;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }
}
