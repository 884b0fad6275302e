/*
 * Shared enable flag and the integer status codes that subsystem checks return.
 */
package unnamed;

public class Config {
    public static final boolean ENABLED = true;

    public interface StatusCodes {
        int NONE = 0;
        int PENDING = 5;
        int LIMITED = 6;    // 已频控
        int FAILED = 7;
    }
}
