package unnamed;

/**
 * 泛型结果持有者 <br>
 * 携带状态码与数据。
 *
 * @param <T> 数据类型
 */
public class ValueHolder<T> {

    /**
     * 状态码
     */
    protected int code;
    /**
     * 封装数据
     */
    protected T value;

    public ValueHolder() {
    }

    /**
     * 仅含状态码
     *
     * @param code 返回码
     */
    public ValueHolder(int code) {
        this(code, null);
    }

    /**
     * 封装状态码与数据
     *
     * @param code 状态码
     * @param t    泛型数据
     */
    public ValueHolder(int code, T t) {
        this.code = code;
        this.value = t;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
