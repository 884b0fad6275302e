/*
 * Holds string constants naming content platforms, each computed by StringDecoder.decode from two
 * byte arrays when the type is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * As an annotation type, it serves only as a holder for these constant fields.
 */
public @interface ContentPlatform {
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BAIDU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KUAISHOU = StringDecoder.decode(new byte[]{}, new byte[]{});

    String XIAOMAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{}, new byte[]{});

}
