/*
 * Integer-valued holder with two predefined int code constants.
 */
package unnamed;

public class IntCodeBase extends ValueHolder<Integer> {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    public IntCodeBase(int code) {
        super(code);
    }
}
