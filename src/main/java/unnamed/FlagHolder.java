/*
 * Wraps one boolean, fixed at construction and read through a public final field.
 */
package unnamed;

/**
 * 布尔值封装器
 */
public class FlagHolder {

    /**
     * 布尔内容
     */
    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
