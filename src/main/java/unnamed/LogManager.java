package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log adapters: each log line goes to those added here.
 */
public final class LogManager {
    static final List<ConsoleLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(ConsoleLogAdapter adapter) {
        adapters.add(adapter);
    }
}
