// Stand-in for the Baidu ad SDK (not served by any registry): the banner view type; nothing loads into it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
