/*
 * Holds a format strategy that package code reads directly. The base isLoggable accepts every
 * level and tag, so nothing is filtered without an override.
 */
package unnamed;

/**
 * A console log adapter with its {@link LogFormatStrategy}; a subclass says which lines are loggable.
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
