/*
 * Holds the text and numeric constants of the content SDK: three top-level texts, an integer-limit
 * text and a code, plus four nested groups of two to four texts. Each decoded text is computed by
 * StringDecoder.decode once, when its interface is initialized, and interface fields are
 * implicitly public, static and final.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * Content SDK constants.
 */
public interface ContentSdkConstants {
    /**
     * A method call makes this a runtime constant, so readers get the value computed at
     * initialization rather than an inlined copy.
     */
    String primaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryText = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String tertiaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds "2147483647", the decimal text of Integer.MAX_VALUE.
     */
    String maxIntText = String.valueOf(Integer.MAX_VALUE);

    /**
     * A compile-time constant, so the compiler copies 1090 into each using class, and changing it
     * means recompiling those classes.
     */
    int baseCode = 1090;

    /**
     * Fields of the nested interfaces shadow the outer names, so callers must qualify them, as in
     * TextSet.primaryText versus ContentSdkConstants.primaryText.
     */
    interface TextSet {
        String primaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tertiaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface TextPair {
        String primaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface TextQuad {
        String primaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String tertiaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String quaternaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface OtherTextPair {
        String primaryText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
