/*
 * Holds shared error codes as compile-time int constants, so javac copies their values into
 * callers.
 */
package unnamed;

public interface CodeConstants {

    interface ErrorCodes {
        int ERROR_CODE_NOT_READY = 10005;
    }
}
