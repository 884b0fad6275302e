/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): the dislike dialog's callback type. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
