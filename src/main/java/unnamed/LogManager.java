/*
 * A static copy-on-write list, so it can be iterated while another thread adds an adapter; adding
 * the same adapter twice keeps both entries.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log adapters, kept as the app adds them; the app's own lines are written by {@code com.syvetor.basis.utils.LogUtils}.
 */
public final class LogManager {
    static final List<ConsoleLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(ConsoleLogAdapter adapter) {
        adapters.add(adapter);
    }
}
