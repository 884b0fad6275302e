package unnamed;

/**
 * Writes the app's log lines to the console in its {@link LogFormatStrategy}; a subclass says which lines are written.
 */
public class ConsoleLogAdapter {
    final LogFormatStrategy formatStrategy;

    public ConsoleLogAdapter(LogFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int level, String tag) {
        return true;
    }
}
