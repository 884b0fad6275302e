/*
 * Provides static Android logging gated by one process-wide enabled flag. The short forms (debug,
 * error, info, warn, reportThrowable, errorThrowable, toastErrorDefault) pass a fixed tag from
 * StringDecoder.decode to the tag-taking forms. Of those, logDebug, logError and reportException
 * return early when the flag is off and otherwise write through android.util.Log, using a tag from
 * buildTag. buildTag normalises the tag and, through findCallerElement, appends the calling file
 * and line taken from the current thread's stack. logInfo, logWarn and logErrorThrowable write
 * nothing, and the toast methods also show a toast via ToastUtils when enabled.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastUtils;

public final class DebugLog {
    /**
     * Throws so the class cannot be instantiated, even through reflection; every member is static.
     */
    private DebugLog() {
        throw new RuntimeException(DebugLog.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * Starts false, so every gated method stays silent until setEnabled(true) is called. It is a
     * plain static field, so the Java memory model gives no visibility guarantee for writes made
     * on another thread.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        DebugLog.enabled = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean ret = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        return ret;
    }

    /**
     * Delegates with a fixed tag, so whether anything is written depends entirely on the enabled
     * check in logDebug.
     */
    public static void debug(String msg) {
        long startTime = System.currentTimeMillis();
        logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }


    public static void logDebug(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Returning before buildTag means the stack walk in findCallerElement is skipped entirely
        // when logging is off.
        if (!enabled) {

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return;
        }
        // buildTag is called from inside DebugLog, so findCallerElement sees this class's frames
        // first and must skip them to reach the real caller.
        Log.d(buildTag(tag), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Same path as debug but through logError, so it writes at error level when enabled.
     */
    public static void error(String msg) {
        long startTime = System.currentTimeMillis();
        logError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    public static void logError(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return;
        }
        // Same tag construction as logDebug; only the Log level differs.
        Log.e(buildTag(tag), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Delegates with a fixed tag to reportException, so nothing happens unless enabled.
     */
    public static void reportThrowable(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        reportException(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    public static void reportException(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // The flag check comes first, so a null throwable only fails at getMessage when logging is
        // enabled.
        if (!enabled) {

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return;
        }
        // A null or empty message prints the stack trace to standard error instead of Log, with no
        // tag. Otherwise only the message is logged, without the stack trace.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            Log.e(buildTag(tag), throwable.getMessage());
        }

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Reaches logInfo, which writes nothing, so this call has no output whether or not logging is
     * enabled.
     */
    public static void info(String msg) {
        long startTime = System.currentTimeMillis();
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    // Intentionally writes nothing.
    public static void logInfo(String tag, String msg) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Reaches logWarn, which writes nothing, so this call has no output in either state of the
     * flag.
     */
    public static void warn(String msg) {
        long startTime = System.currentTimeMillis();
        logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    // Intentionally writes nothing.
    public static void logWarn(String tag, String msg) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Reaches logErrorThrowable, which writes nothing, so the throwable is dropped.
     */
    public static void errorThrowable(Throwable e) {
        long startTime = System.currentTimeMillis();
        logErrorThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    // Intentionally writes nothing.
    public static void logErrorThrowable(String tag, Throwable e) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * The toast is shown only when enabled, using the context from AdCoreContext. The same msg
     * then goes to logError, which repeats the enabled check, so with logging on the user sees a
     * toast and Log gets an error line.
     */
    public static void toastError(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            ToastUtils.show(AdCoreContext.getContext(), msg);

        }
        logError(tag, msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }

    /**
     * Same as toastError but with the fixed default tag.
     */
    public static void toastErrorDefault(String msg) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            ToastUtils.show(AdCoreContext.getContext(), msg);

        }
        logError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
    }


    // Prefixes the tag if needed and appends the caller's file name and line number.
    private static String buildTag(String tag) {
        long startTime = System.currentTimeMillis();
        // A null or empty tag is replaced by a fixed default tag, so the later concat calls never
        // run on null.
        if(tag == null || tag.length() == 0){
            tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (!tag.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // A tag without the expected leading prefix gets two decoded pieces prepended. A tag
            // that already starts with it is kept as is, so passing back an already-built tag does
            // not add the prefix twice.
            tag = StringDecoder.decode(new byte[]{},
                    new byte[]{}).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).concat(tag);
        }
        StackTraceElement caller = findCallerElement();
        // If no caller frame is found, the tag is returned without location details.
        if (caller != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).concat(caller.getFileName()).concat(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})).concat(String.valueOf(caller.getLineNumber())).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        return tag;
    }

    // Returns the first stack frame that follows this class's own frames.
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // The array begins with frames for the stack capture itself, then DebugLog frames such as
        // findCallerElement, buildTag and logDebug, then the code that called into DebugLog.
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        StackTraceElement element = null;
        String className = DebugLog.class.getName();
        boolean foundInternal = false;

        // Frames before the first DebugLog frame are passed over, because foundInternal is still
        // false when they are reached.
        for (StackTraceElement e : stackTraces) {
            String cName = e.getClassName();

            // Every consecutive DebugLog frame is skipped, including nested ones such as debug
            // calling logDebug, so the result does not depend on which entry point was used.
            if (cName.equals(className)) {
                foundInternal = true;
                continue;
            }

            // The first frame outside this class after a DebugLog frame is the caller. For frames
            // [getStackTrace, findCallerElement, buildTag, logDebug, debug,
            // MainActivity.onCreate], the loop returns the onCreate frame.
            if (foundInternal) {
                element = e;

                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1695363096174L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                return element;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        // Still null only if no frame follows a DebugLog frame; buildTag then leaves out the
        // location.
        return element;
    }
}
