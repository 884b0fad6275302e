/*
 * Integer result code held in a ValueHolder, with three predefined code constants.
 */
package unnamed;

public class ResultCode extends ValueHolder {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    public ResultCode(int code) {
        super(code);
    }
}
