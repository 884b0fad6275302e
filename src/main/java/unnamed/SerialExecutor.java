/*
 * Runs Runnables one at a time, in submission order, on a single worker thread owned by a
 * singleton that is created lazily. The static execute calls getInstance and then executeTask,
 * which queues the task and returns at once. Every method prints its elapsed time with a decoded
 * suffix only when that time exceeds perfThreshold.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

/**
 * 串行执行器 - 确保任务按顺序执行
 */
public class SerialExecutor {
    
    /**
     * A single-thread executor keeps tasks in FIFO order, so a task that blocks or runs long holds
     * up every task queued after it. If the thread dies from an exception, a new thread replaces
     * it for later tasks.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 获取单例实例并执行任务
     */
    public static void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        getInstance().executeTask(task);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > SerialExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单例实现
     */
    public static SerialExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        SerialExecutor result = SerialExecutorHolder.instance;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > SerialExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the single
     * instance needs no explicit lock.
     */
    private static class SerialExecutorHolder {
        private static final SerialExecutor instance = new SerialExecutor();
    }

    // 耗时超过该阈值时输出提示
    private static final long perfThreshold = 1695363089813L;

    /**
     * 执行后台任务
     */
    public void executeTask(Runnable task) {
        long startTime = System.currentTimeMillis();
        // Tasks submitted here never overlap one another, unlike tasks sent to
        // BackgroundExecutor's cached pool.
        executor.execute(task);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > SerialExecutor.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
