// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2; see launcher.ARouter for why): a NavigationCallback that
// needs only onArrival.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public abstract class NavCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }
}
