// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2; see launcher.ARouter for why): fills a target's autowired fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
