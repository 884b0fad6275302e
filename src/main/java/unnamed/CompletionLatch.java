/*
 * Wraps a CountDownLatch so each distinct id counts it down at most once, letting waiters block
 * until targetCount different ids have completed. complete records ids in a SparseBooleanArray
 * under the object's lock, so repeated or concurrent reports for the same id count once. await and
 * awaitWithTimeout block without that lock, so completions can still proceed while others wait.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A latch that counts down at most once per id.
 */
public class CompletionLatch  {
    /**
     * Reaches zero after targetCount distinct ids; once at zero it stays there and further ids
     * have no effect.
     */
    private final CountDownLatch latch;
    private final SparseBooleanArray completedIds;
    /**
     * A targetCount of zero leaves the latch open, so await returns at once; a negative count
     * makes CountDownLatch throw.
     */
    public CompletionLatch(int targetCount) {
        latch = new CountDownLatch(targetCount);
        completedIds = new SparseBooleanArray();
    }
    public synchronized void complete(final int id) {
        long startTime = System.currentTimeMillis();
        // Check and mark run together inside the synchronized method; example: with targetCount 2,
        // complete(5) twice lowers the count from 2 to 1 only once.
        if (!hasCompleted(id)) {
            markCompleted(id);
            latch.countDown();
         }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {
        long startTime = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * True if the count reached zero within the timeout, false if the time ran out first.
     */
    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        boolean reached = latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reached;
    }
    /**
     * Unmarked ids read as false, the SparseBooleanArray default; called only while complete holds
     * the lock.
     */
    private boolean hasCompleted(int id) {
        long startTime = System.currentTimeMillis();
        boolean completed = completedIds.get(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return completed;
    }
    private void markCompleted(int id) {
        long startTime = System.currentTimeMillis();
        completedIds.put(id, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
