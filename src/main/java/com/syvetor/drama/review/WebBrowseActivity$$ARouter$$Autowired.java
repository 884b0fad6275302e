/*
 * Fills WebBrowseActivity's urlOrKeyWord and fromHome from the launching intent through ARouter's
 * autowiring. Each field keeps its current value when the matching extra is absent. initView reads
 * both fields, so this injection has to run before it.
 */
package com.syvetor.drama.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class WebBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebBrowseActivity substitute = (WebBrowseActivity)target;
    // getExtras can return null, so the string is read only when extras exist; getIntExtra needs
    // no such check because it falls back to the given default.
    substitute.urlOrKeyWord = substitute.getIntent().getExtras() == null ? substitute.urlOrKeyWord : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.urlOrKeyWord);
    substitute.fromHome = substitute.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.fromHome);
  }
}
