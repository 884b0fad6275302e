// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2; see launcher.ARouter for why): a service the router creates
// once and hands out.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    void init(Context context);
}
