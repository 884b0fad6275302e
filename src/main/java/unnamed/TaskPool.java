/*
 * offer returns whether the pool took the task, so a caller learns of a refusal.
 */
package unnamed;

/**
 * A pool that takes tasks to run; the ad core config names its class and {@link RunnablePoolHelper} makes one.
 */
public interface TaskPool<T> {
    boolean offer(T task);
}
