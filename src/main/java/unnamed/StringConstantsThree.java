/*
 * Groups fourteen string constants, each decoded at runtime by StringDecoder when the interface is
 * first initialized. The field names CONST_A to CONST_G also occur in StringConstantsOne and
 * StringConstantsTwo. A class that implements more than one of these interfaces must qualify each
 * reference, for example StringConstantsThree.CONST_A, or the compiler rejects it as ambiguous.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * String constants part three
 */
public interface StringConstantsThree {
    /**
     * CONST_A to CONST_G share their names with the other two constant groups; CONST_H to CONST_N
     * occur only here.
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
    String CONST_H = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_I = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_J = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_K = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_L = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_M = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    String CONST_N = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
