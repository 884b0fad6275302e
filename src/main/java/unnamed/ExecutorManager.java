/*
 * Shared cached thread pool that runs submitted runnables on reused or newly created threads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

    private ExecutorService executor;

    public ExecutorManager() {
        // A cached pool makes new threads when all are busy and reuses idle ones, with no upper
        // bound on the thread count.
        executor = Executors.newCachedThreadPool();
    }

    public static ExecutorManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static class InstanceHolder {
        private static final ExecutorManager INSTANCE = new ExecutorManager();
    }

}
