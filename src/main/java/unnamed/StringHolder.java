/*
 * Raw ValueHolder that takes a String value; its constructors forward type and value to the
 * superclass.
 */
package unnamed;

public class StringHolder extends ValueHolder {

    public static final int defaultType = 0;

    public StringHolder() {
    }

    public StringHolder(int type) {
        super(type);
    }

    public StringHolder(int type, String obj) {
        super(type, obj);
    }

}
