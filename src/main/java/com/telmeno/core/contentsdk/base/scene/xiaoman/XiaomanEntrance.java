/*
 * Defines loading of one or many DramaPlayPresenter items through listener callbacks, plus show
 * and click statistics, each with or without a presenter. FunctionXiaomanEntrance fulfils the
 * contract with empty bodies: its loads never call their listener back, so a caller waiting on
 * onSuccess or onError gets no reply. Each of its methods times its own body and, in a finally
 * block, prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public interface XiaomanEntrance {

    void loadMaterial(XiaomanEntrance.MaterialListener materialLoadListener);

    void loadMaterials(XiaomanEntrance.MaterialsListener materialLoadListener);

    void statShow();

    void statShow(DramaPlayPresenter presenter);

    void statClick();

    void statClick(DramaPlayPresenter presenter);

    /**
     * Single-item load result: onSuccess carries one presenter, onError an event id and a message.
     */
    interface MaterialListener {
        void onSuccess(DramaPlayPresenter materialViewPresenter);

        void onError(String eventId, String message);
    }

    /**
     * List form of MaterialListener, used by loadMaterials.
     */
    interface MaterialsListener {
        void onSuccess(List<DramaPlayPresenter> materialViewPresenters);

        void onError(String eventId, String message);
    }

    /**
     * Holds no fields, so every instance behaves the same.
     */
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override
        public void loadMaterial(MaterialListener materialLoadListener) {
            {long millis=System.currentTimeMillis();
            // Returns at once without touching the listener; the finally block still runs and
            // measures the near-zero duration.
            try{return;
            }finally{
            // Elapsed time is now minus the start; output happens only when it is above the fixed
            // constant.
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void loadMaterials(MaterialsListener materialLoadListener) {
            {long millis=System.currentTimeMillis();
            // Same as loadMaterial: the listener is dropped and never called.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void statShow() {
            {long millis=System.currentTimeMillis();
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void statShow(DramaPlayPresenter presenter) {
            {long millis=System.currentTimeMillis();
            // The presenter argument is ignored, so both statShow overloads act the same.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void statClick() {
            {long millis=System.currentTimeMillis();
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

        @Override
        public void statClick(DramaPlayPresenter presenter) {
            {long millis=System.currentTimeMillis();
            // The presenter argument is ignored, matching the no-argument statClick.
            try{return;
            }finally{
            millis=System.currentTimeMillis()-millis;if(millis>1695363096193L)System.out.println(millis+StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
        }

    }
}
