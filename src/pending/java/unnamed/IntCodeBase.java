package unnamed;

import com.telmeno.core.base.common.CodeBase;

public class IntCodeBase extends CodeBase<Integer> {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    public IntCodeBase(int code) {
        super(code);
    }
}
