/*
 * Runs a five-second countdown that reports the remaining whole seconds to a callback every half
 * second. The static start method is the only way to build one, because the private constructor
 * both creates and starts the underlying Android CountDownTimer, so each instance is already
 * running when it is returned. The caller keeps the returned helper and calls cancel to stop
 * further ticks; nothing is reported to the callback when the countdown ends.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

public class CountdownTimerHelper {
    /**
     * Total countdown length of 5000 ms, used together with the 500 ms tick interval given below.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownTimerHelper(IntCallback callback) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long st = System.currentTimeMillis();
                // The remaining time is truncated, not rounded, so with half-second ticks two
                // calls in a row can report the same value: 4500 ms and 4000 ms left both give 4.
                callback.accept((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1695363089457L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long st = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1695363089457L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountdownTimerHelper start(IntCallback callback) {
        long st = System.currentTimeMillis();
        CountdownTimerHelper result = new CountdownTimerHelper(callback);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void cancel() {
        long st = System.currentTimeMillis();
        if (timer == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stops the running countdown, so no further onTick or onFinish calls reach this helper
        // after this point.
        timer.cancel();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
