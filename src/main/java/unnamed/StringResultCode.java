/*
 * Result code that carries a String payload alongside its integer code through ValueHolder.
 */
package unnamed;

public class StringResultCode extends ValueHolder<String> {
    public static final int CODE_ONE = 1;

    public StringResultCode(int code, String data) {
        super(code, data);
    }
}
