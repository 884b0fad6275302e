/*
 * Abstract callback that receives one value of type T.
 */
package unnamed;

/**
 * 回调接口
 */
public abstract class Callback2<T> {
    public abstract void accept(T value);
}
