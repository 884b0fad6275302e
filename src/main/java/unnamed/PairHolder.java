/*
 * Typed ValueHolder carrying a StringPair; each constructor forwards its arguments unchanged to
 * the matching super constructor.
 */
package unnamed;

public class PairHolder extends ValueHolder<StringPair> {

    public static final int defaultType = 0;

    public PairHolder() {
    }

    public PairHolder(int type) {
        super(type);
    }

    public PairHolder(int type, StringPair obj) {
        super(type, obj);
    }

}
