/*
 * Holds 90 public static final String fields, each filled by one call to StringDecoder.decode with
 * two byte arrays, and no methods. All 90 calls run in a single pass the first time the class is
 * initialized, for example when any of its fields is first read. After that, callers read the
 * stored strings directly and no further decoding happens through this class.
 */
package unnamed;

/**
 * The class declares no constructor, so the compiler adds a public no-argument one. Instances hold
 * no state of their own, because every field is static. All useful access goes through the class
 * name.
 */
public class StringConstants2 {
    /**
     * Static initializers run top to bottom in textual order, so this call is the first one made
     * during class initialization. Because a method call is not a compile-time constant
     * expression, other classes cannot inline these fields. Any read of any field, even
     * stringConstant90, triggers the whole initializer and with it all 90 decode calls.
     */
    public static final String stringConstant01 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * Here, as at every other field, both arguments are empty array literals. Each literal creates
     * a new array, so no two fields pass the same array object to decode.
     */
    public static final String stringConstant02 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * StringDecoder is named by its fully qualified name rather than imported. The class therefore
     * links against com.syvetor.vipgift when it is initialized, and if that class cannot be
     * loaded, initialization fails.
     */
    public static final String stringConstant03 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant04 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant05 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant06 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant07 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant08 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant09 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant10 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant11 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant12 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant13 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant14 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * If any decode call throws, class initialization stops at that field, and the fields after it
     * are never assigned. The first access then fails with ExceptionInInitializerError, and every
     * later access in the same class loader fails with NoClassDefFoundError, so one bad call makes
     * every constant here unreadable.
     */
    public static final String stringConstant15 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant16 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant17 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant18 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant19 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant20 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant21 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant22 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant23 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant24 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant25 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant26 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant27 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant28 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant29 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * The JVM runs class initialization under a lock. A thread that reads a field while another
     * thread is initializing the class waits until all 90 assignments finish. Readers never see a
     * partly filled set of constants through normal field access.
     */
    public static final String stringConstant30 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant31 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant32 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant33 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant34 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant35 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant36 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant37 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant38 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant39 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant40 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant41 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant42 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant43 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * No initializer here reads another field of this class. Fields can therefore be reordered
     * without hitting the forward-reference rules, and the only effect is on the order in which
     * the decode calls run.
     */
    public static final String stringConstant44 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant45 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant46 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant47 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant48 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant49 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant50 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant51 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant52 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant53 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant54 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant55 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant56 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant57 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant58 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant59 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant60 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant61 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant62 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant63 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant64 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant65 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant66 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant67 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant68 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant69 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant70 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant71 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant72 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant73 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * Names run from stringConstant01 to stringConstant90 with two-digit zero padding. A new
     * constant added at the end as stringConstant91 would break that width but not the code. Its
     * decode call would run last.
     */
    public static final String stringConstant74 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant75 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant76 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant77 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant78 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant79 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant80 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant81 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant82 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant83 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant84 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant85 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant86 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant87 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant88 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String stringConstant89 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * This is the last initializer, so class initialization completes only when this call returns.
     * A thread that first touches stringConstant01 also waits until this field is assigned.
     */
    public static final String stringConstant90 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
}
