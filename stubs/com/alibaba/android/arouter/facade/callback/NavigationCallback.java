// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2; see launcher.ARouter for why): told how a navigation went.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Unlike ARouter's interface, this one has no onInterrupt, since this router runs no interceptors.
 */
public interface NavigationCallback {

    void onFound(Postcard postcard);

    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);
}
