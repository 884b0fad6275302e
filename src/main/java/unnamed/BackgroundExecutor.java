/*
 * Runs Runnables on one shared cached thread pool, reached through a singleton that is created
 * lazily. The static execute calls getInstance and then executeTask, which hands the task to the
 * pool and returns without waiting for it. Each method times itself with System.currentTimeMillis
 * and prints the elapsed milliseconds with a decoded suffix only when that time exceeds
 * perfThreshold.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

/**
 * 后台任务执行器，使用线程池管理并发任务
 */
public class BackgroundExecutor {
    
    /**
     * A cached pool starts threads as needed and reuses idle ones, so tasks submitted here may run
     * concurrently and finish in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Private, so the holder's instance is the only one that exists.
     */
    private BackgroundExecutor() {}

    /**
     * 获取单例实例并执行任务
     */
    public static void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        getInstance().executeTask(task);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > BackgroundExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单例实现
     */
    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor result = ExecutorHolder.instance;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > BackgroundExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The JVM initializes this holder class only when instance is first read, and does so once
     * even under concurrent calls, so getInstance needs no lock.
     */
    private static class ExecutorHolder {
        private static final BackgroundExecutor instance = new BackgroundExecutor();
    }

    // 耗时超过该阈值时输出提示
    private static final long perfThreshold = 1695363089813L;

    /**
     * 执行后台任务
     */
    public void executeTask(Runnable task) {
        long startTime = System.currentTimeMillis();
        // Queues the task and returns at once; an exception thrown by the task surfaces on a pool
        // thread, not in this caller.
        executor.execute(task);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > BackgroundExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
