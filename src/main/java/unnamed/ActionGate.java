/*
 * Serialises UI-thread work by key: runExclusive runs a task at once unless another key is marked
 * running, and otherwise queues it until the last running key ends. beginTask and endTask bracket
 * keyed work, and all three hop through ThreadUtils2.runOnUiThread so the shared lists change on
 * one thread. A separate ready flag is pushed to registered callbacks whenever it is set.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionGate {

    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<Runnable>();

    private final List<String> runningKeys = new CopyOnWriteArrayList<>();

    private boolean ready;

    private final List<Callback2<Boolean>> readyCallbacks = new CopyOnWriteArrayList<>();

    private ActionGate() {

    }

    public static ActionGate getInstance() {
        return Holder.INSTANCE;
    }

    public void runExclusive(final String key, final Runnable runnable) {
        ThreadUtils2.runOnUiThread(() -> runOrQueue(key, runnable), false);
    }

    /**
     * A task never waits on its own key: with A running, a key A task runs now and a key B task is
     * queued.
     */
    private void runOrQueue(final String key, final Runnable runnable) {
        //如果没有任务在运行 ,或任务与正在运行的任务是同一个ad 立即运行
        if (runningKeys.isEmpty() || runningKeys.contains(key)) {
            runnable.run();
        } else {
            //如果有任务在运行 加入等待队列
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            pendingTasks.add(runnable);
        }
    }

    public void beginTask(final String key) {
        //标记任务开始
        ThreadUtils2.runOnUiThread(() -> markRunning(key), false);
    }

    /**
     * Null is ignored and a key already present is not added again, so one endTask clears it.
     */
    private void markRunning(final String key) {
        if (key != null) {
            if (runningKeys.contains(key)) {
                return;
            }

            runningKeys.add(key);
        }
    }

    public void endTask(final String key) {
        ThreadUtils2.runOnUiThread(() -> finishTask(key), false);
    }

    /**
     * Queued tasks run, in insertion order, only once the last key is removed: with A and B
     * running, ending A keeps them queued and ending B runs them all.
     */
    private void finishTask(final String key) {
        runningKeys.remove(key);

        if (runningKeys.isEmpty()) {
            //立即运行所有等待任务
            for (final Runnable runnable : pendingTasks) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                runnable.run();
            }

            pendingTasks.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every callback gets the value, even when it is unchanged.
     */
    public void setReady(final boolean ready) {
        this.ready = ready;

        for (Callback2<Boolean> callback : readyCallbacks) {
            callback.accept(this.ready);
        }
    }

    public void addReadyCallback(final Callback2<Boolean> callback) {
        if (callback != null) {
            readyCallbacks.add(callback);
        }
    }

    public void removeReadyCallback(final Callback2<Boolean> callback) {
        if (callback != null) {
            readyCallbacks.remove(callback);
        }
    }

    private static class Holder {
        private static final ActionGate INSTANCE = new ActionGate();
    }
}
