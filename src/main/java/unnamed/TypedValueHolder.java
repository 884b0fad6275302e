/*
 * Extends the raw ValueHolder, so the value is typed Object, and adds two kind constants, 0 and 1.
 * Its constructors forward code and value to the parent.
 */
package unnamed;

/**
 * 带分类标记常量的结果持有器
 */
public class TypedValueHolder extends ValueHolder {

    /**
     * 分类项标记位 A
     */
    public static final int KIND_A = 0;
    /**
     * 分类项标记位 B
     */
    public static final int KIND_B = 1;

    public TypedValueHolder() {
    }

    public TypedValueHolder(int code) {
        super(code);
    }

    public TypedValueHolder(int code, Object value) {
        super(code, value);
    }

}
