/*
 * Wraps a value callback so that only the first onResult call reaches the delegate and later calls
 * are dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements ValueCallback<T> {
    private final ValueCallback<T> delegate;
    private final AtomicBoolean resultDelivered;
    public OnceCallback(ValueCallback<T> delegate) {
        this.delegate = delegate;
        this.resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long s = System.currentTimeMillis();
        // compareAndSet flips the flag atomically, so only one caller sees true even under
        // concurrency; with a null delegate that single delivery is still used up.
        boolean mark = resultDelivered.compareAndSet(false,true);
        if(mark){
            if(delegate != null){
                delegate.onResult(result);
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1695363089444L) {
            System.out.println(e - s  + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
