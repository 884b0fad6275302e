package unnamed;

public class StringResultCode extends com.telmeno.core.base.common.b<String> {
    public static final int CODE_ONE = 1;

    public StringResultCode(int code, String data) {
        super(code, data);
    }
}
