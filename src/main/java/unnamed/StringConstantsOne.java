/*
 * Groups seven string constants, each produced by one StringDecoder.decode call. The values are
 * computed at runtime when the interface is initialized, on first access to one of its fields, so
 * they are not compile-time constants and are not inlined into callers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * String constants part one
 */
public interface StringConstantsOne {
    /**
     * Every value here comes only from its decode call; the field names say nothing about the
     * content.
     */
    String CONST_A = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_B = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_C = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_D = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_E = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_F = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_G = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
