/*
 * Hands runnables to a task pool created lazily from the class named in AdCoreContext's config.
 * offer returns false for a null runnable or when no pool can be created, otherwise it returns the
 * pool's own answer.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class RunnablePoolHelper {
    private static TaskPool<Runnable> queue;
    public static boolean offer(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null) {
            if (queue == null) {
                // Creation is retried on every offer while queue is null; any failure, such as no
                // no-argument constructor or a class that is not a TaskPool, is swallowed and
                // offer returns false.
                if (AdCoreContext.getConfig() != null && AdCoreContext.getConfig().getTaskPoolClass() != null) {
                    try {
                        queue = (TaskPool<Runnable>) AdCoreContext.getConfig().getTaskPoolClass().newInstance();
                    } catch (Exception ex) {
                    }
                }
            }
            if (queue != null) {
                boolean offered = queue.offer(runnable);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return offered;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
