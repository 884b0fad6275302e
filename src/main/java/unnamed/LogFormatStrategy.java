/*
 * Built only through newBuilder, since the constructor is private. The builder starts with thread
 * info on, a method count of 2, offset 0 and a null tag, and build copies these into final fields.
 * Package code reads the fields directly.
 */
package unnamed;

/**
 * How the app's log lines are laid out: thread info, how many stack methods (from which offset) and the tag.
 */
public class LogFormatStrategy {
    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private LogFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter returns the builder for chaining; one builder can build several strategies, each
     * a snapshot of its values at that moment.
     */
    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag;

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogFormatStrategy build() {
            return new LogFormatStrategy(this);
        }
    }
}
