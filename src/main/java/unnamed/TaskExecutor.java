/*
 * Supplies one shared thread pool through three lazy steps: getInstance creates the singleton,
 * getPool creates an ExecutorWrapper sized from the processor count, and the wrapper's first
 * execute creates the ThreadPoolExecutor. All pool threads come from one static factory that
 * numbers them in creation order. Callers submit work with execute and may withdraw tasks that are
 * still queued with remove.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton holding a lazily created thread pool
 */
public class TaskExecutor {

    /**
     * Volatile so that a thread seeing it non-null outside the lock also sees a fully built
     * object.
     */
    private volatile static TaskExecutor instance;
    private volatile ExecutorWrapper pool;
    /**
     * Used only as getPool's monitor; getInstance locks on the class object instead.
     */
    private final Byte[] lock = new Byte[0];

    private TaskExecutor() {
        // private constructor for singleton
    }

    /**
     * Get singleton instance of TaskExecutor
     */
    public static TaskExecutor getInstance() {
        final long start = System.currentTimeMillis();
        TaskExecutor localInstance = instance;
        if (localInstance == null) {
            synchronized (TaskExecutor.class) {
                // Re-read under the lock because another thread may have created the instance
                // after the first check.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new TaskExecutor();
                }
            }
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089814L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInstance;
    }

    /**
     * Get or create the thread pool
     */
    public ExecutorWrapper getPool() {
        final long start = System.currentTimeMillis();
        // The unlocked check skips synchronization once the wrapper exists; the locked re-check
        // stops two threads that both saw null from building two wrappers.
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = DeviceInfoUtils.getProcessorCount();
                    // Example: 4 processors give a core size of 5, a maximum of 9 and a 30000 ms
                    // keep-alive for threads above the core.
                    pool = new ExecutorWrapper(cpuCount + 1, cpuCount * 2 + 1, 30000);
                }
            }
        }
        ExecutorWrapper result = pool;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089814L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Thread factory naming threads with a prefix and a running number
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Static, so numbering runs 1, 2, 3 across every wrapper's threads rather than restarting
        // for each pool.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            final long start = System.currentTimeMillis();
            final Thread result = new Thread(r,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1695363089814L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    };

    /**
     * Wrapper class for ThreadPoolExecutor with delayed initialization
     */
    public static class ExecutorWrapper {
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;
        private volatile ThreadPoolExecutor executor;

        ExecutorWrapper(int coreSize, int maxSize, long keepAliveMillis) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * Execute a task
         */
        public synchronized void execute(Runnable runnable) {
            final long start = System.currentTimeMillis();
            // Created on the first submission, so a wrapper obtained from getPool starts no
            // threads until work arrives.
            if (executor == null) {
                // With the 128-slot queue, threads beyond the core size start only once the queue
                // is full; when the queue is full and all maximum threads are busy, the oldest
                // queued task is dropped to admit the new one.
                executor = new ThreadPoolExecutor(
                        coreSize,
                        maxSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            executor.execute(runnable);

            final long duration = System.currentTimeMillis() - start;
            if (duration > 1695363089814L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Remove a queued task while the pool is still running
         */
        public synchronized void remove(Runnable runnable) {
            final long start = System.currentTimeMillis();
            // Skips a null task, an executor that was never created, or one already shut down;
            // ThreadPoolExecutor.remove takes only queued tasks, so a task that is already running
            // continues.
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }

            final long duration = System.currentTimeMillis() - start;
            if (duration > 1695363089814L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
