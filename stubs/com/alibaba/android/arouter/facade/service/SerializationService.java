// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2; see launcher.ARouter for why): the service the generated
// injectors ask for; the code names only the type.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
