/*
 * Process-wide singleton that keeps a counter and a one-time "reported" flag in memory and writes
 * them to MMKV storage obtained through MmkvHelper. The constructor reads the starting values from
 * storage, defaulting to 0 and false. increment and setEnabled update the in-memory value first
 * and then write it under countKey or flagKey. report sends one event through SensorsDataHelper
 * only while the flag is false and sets the flag in memory before sending, so repeated calls do
 * not send again. The success callback then persists the flag, and the error callback clears it
 * only in memory.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorFlagStore {

    private static final String countKey = StringDecoder.decode(new byte[]{

    }, new byte[]{

    });
    private static final String flagKey = StringDecoder.decode(new byte[]{

    }, new byte[]{

    });

    /**
     * Atomics let a value written on one thread, such as a network callback, be seen by reads on
     * another.
     */
    private final AtomicLong count = new AtomicLong(0L);
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Runs once, when Holder is first touched through getInstance.
     */
    private SensorFlagStore() {
        MMKV config = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        // A missing stored value gives 0, so a fresh install starts counting from zero.
        count.set(config.decodeLong(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }), 0L));
        // A missing stored value gives false, so a fresh install reports once.
        enabled.set(config.decodeBool(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }), false));
    }

    /**
     * JVM class initialization creates the instance once, on first access to Holder, without
     * explicit locking.
     */
    private static class Holder {
        private static final SensorFlagStore instance = new SensorFlagStore();
    }

    public static SensorFlagStore getInstance() {
        long startTime = System.currentTimeMillis();
        SensorFlagStore result = Holder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    public long getCount() {
        long startTime = System.currentTimeMillis();
        // The message shows the counter's current value, read before the returned value is taken.
        AppLogger.logDebug(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }), StringDecoder.decode(new byte[]{

        }, new byte[]{

        }) + count);
        long result = count.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    public void increment() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the new value, so storage and the log get the same number; for
        // example, a count of 4 becomes 5, and 5 is written and logged.
        long latest = count.incrementAndGet();
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{

        }, new byte[]{

        })).encode(countKey, latest);
        AppLogger.logDebug(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }), StringDecoder.decode(new byte[]{

        }, new byte[]{

        }) + latest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    public void setEnabled(boolean status) {
        long startTime = System.currentTimeMillis();
        // Memory is updated before storage, so isEnabled reflects the new status even while the
        // write is in progress.
        enabled.set(status);
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{

        }, new byte[]{

        })).encode(flagKey, status);
        AppLogger.logDebug(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }), StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    public void report() {
        long startTime = System.currentTimeMillis();
        // getInstance() is this same singleton, so this reads the local flag.
        if (!getInstance().isEnabled()) {
            // 先临时标记为已上报，失败回调中重置
            enabled.set(true);
            // The event payload is one JSON object with a single boolean entry.
            JSONObject badcase = new JSONObject();
            try {
                badcase.put(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), true);
                // On success the static callback persists the flag through the singleton, so later
                // launches skip the report; on error the bound callback clears the in-memory flag
                // so a later report call can retry.
                SensorsDataHelper.
                        getInstance().upload(badcase, SensorFlagStore::onReportSuccess, this::onReportError);
            } catch (JSONException e) {
                // The checked JSONException from put is rethrown as an unchecked exception, so
                // report declares no checked exceptions.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089364L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                }
                throw wrapped;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    private static void onReportSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Goes through setEnabled so the flag is both set in memory and written to storage.
        getInstance().setEnabled(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Storage is left untouched; only the in-memory flag goes back to false, which lets the
        // next report call send again.
        enabled.set(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }
}
