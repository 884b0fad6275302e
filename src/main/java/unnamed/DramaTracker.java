/*
 * Builds analytics payloads for drama playback and reports them through the Sensors Data SDK. Each
 * public track method calls buildEvent with its own numeric event code, a decoded type string, the
 * source page, the video index and one caller-supplied detail string. It then adds zero or more
 * extra fields and hands the object to send. buildEvent starts from buildBaseJson, which copies
 * drama fields from the DramaProgress and account fields from the primary DramaDataCenter
 * callback. A JSONException thrown while building is swallowed, so that one event is simply not
 * sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.drama.model.UserAccountInfo;
import com.syvetor.drama.util.NumberUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds drama playback events and reports them to Sensors analytics.
 */
public class DramaTracker {

    /**
     * Reports entry with code 1; passing null as the detail makes JSONObject.put drop that key, so
     * the payload carries only base fields plus type, code, page and index.
     */
    public static void trackEnter(DramaProgress dramaProgress, String fromPage, int videoIndex) {
        try {
            JSONObject jsonObject = buildEvent(1,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, null, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports exit with code 2; like trackEnter it sends no detail string, so the detail key is
     * absent from the payload.
     */
    public static void trackExit(DramaProgress dramaProgress, String fromPage, int videoIndex) {
        try {
            JSONObject jsonObject = buildEvent(2,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, null, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports a click with code 3, using elementPos as the detail string that buildEvent stores in
     * its last field.
     */
    public static void trackClick(DramaProgress dramaProgress, String fromPage, int videoIndex, String elementPos) {
        try {
            JSONObject jsonObject = buildEvent(3,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, elementPos, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports a duration with code 4. The duration is added after buildEvent returns, so it is
     * written last and replaces any same-named field already in the object.
     */
    public static void trackDuration(DramaProgress dramaProgress, String fromPage, int videoIndex, String expEventName, long duration) {
        try {
            JSONObject jsonObject = buildEvent(4,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports progress with code 5 and appends lastViewNo read straight from dramaProgress. Unlike
     * the base builder, this needs a non-null dramaProgress, and a NullPointerException is not
     * caught by the JSONException handler.
     */
    public static void trackProgress(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName) {
        try {
            JSONObject jsonObject = buildEvent(5,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.lastViewNo);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports playback stats with code 6 and optionally attaches reward amounts from accountInfo.
     */
    public static void trackPlayStat(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName, UserAccountInfo accountInfo) {
        try {
            JSONObject jsonObject = buildEvent(6,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);

            // -1 marks a value that is not set
            if (accountInfo != null) {
                if (accountInfo.awardMovieTicket != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountInfo.awardMovieTicket);
                }
                // The balance sentinel is compared as an exact double, so only a value of exactly
                // -1.0 is skipped.
                if (accountInfo.awardBalance != -1.0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountInfo.awardBalance);
                }
                if (accountInfo.awardExp != -1L) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountInfo.awardExp);
                }
            }

            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports a tagged event with code 7. The tag is written before the label, and both are added
     * after the shared fields.
     */
    public static void trackTagged(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName, String label, String tag) {
        try {
            JSONObject jsonObject = buildEvent(7,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports a view with code 8 and adds nothing beyond the shared fields.
     */
    public static void trackView(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName) {
        try {
            JSONObject jsonObject = buildEvent(8,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports a numeric value with code 9. JSONObject.put rejects NaN or infinite doubles with a
     * JSONException, and that drops the whole event silently.
     */
    public static void trackValue(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName, double value) {
        try {
            JSONObject jsonObject = buildEvent(9,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Uses code 50, which trackActionExtra also uses, so the two differ only in which extra fields
     * they add.
     */
    public static void trackAction(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName,
                                   String action) {
        try {
            JSONObject jsonObject = buildEvent(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Shares code 50 with trackAction and adds the extra string before the action string.
     */
    public static void trackActionExtra(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName, String extra, String action) {
        try {
            JSONObject jsonObject = buildEvent(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Uses code 51, which trackActionTriple also uses. It adds a name and a value as two separate
     * fields.
     */
    public static void trackActionPair(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName,
                                       String pairName, String pairValue) {
        try {
            JSONObject jsonObject = buildEvent(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pairName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pairValue);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Uses code 52 and appends a single extra string to the shared fields.
     */
    public static void trackActionPairAlt(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName,
                                          String extra) {
        try {
            JSONObject jsonObject = buildEvent(52,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Shares code 51 with trackActionPair and adds an action field ahead of the name and value
     * pair.
     */
    public static void trackActionTriple(DramaProgress dramaProgress, String fromPage, int videoIndex, String expEventName, String action, String pairName, String pairValue) {
        try {
            JSONObject jsonObject = buildEvent(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pairName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pairValue);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports with code 53 and only the shared fields.
     */
    public static void trackPhase(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName) {
        try {
            JSONObject jsonObject = buildEvent(53, StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports with code 54 and only the shared fields.
     */
    public static void trackState(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName) {
        try {
            JSONObject jsonObject = buildEvent(54, StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }


    /**
     * Reports with code 56, passing the stage string into the detail field that other methods fill
     * with an event name.
     */
    public static void trackSkip(DramaProgress dramaProgress, String fromPage, int videoIndex, final String stage) {

        try {
            JSONObject jsonObject = buildEvent(56,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, stage, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports with code 57, carrying the stage string in the same detail field as trackSkip.
     */
    public static void trackRetry(DramaProgress dramaProgress, String fromPage, int videoIndex, final String stage) {

        try {
            JSONObject jsonObject = buildEvent(57,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, stage, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports with code 58, placing the error message in the detail field; a null message leaves
     * that key out.
     */
    public static void trackError(DramaProgress dramaProgress, String fromPage, int videoIndex, final String errorMsg) {
        try {
            JSONObject jsonObject = buildEvent(58,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, errorMsg, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Reports with code 59 and only the shared fields.
     */
    public static void trackClose(DramaProgress dramaProgress, String fromPage, int videoIndex, final String expEventName) {
        try {
            JSONObject jsonObject = buildEvent(59, StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage, videoIndex, expEventName, dramaProgress);
            send(jsonObject);
        } catch (JSONException ignore) {
        }
    }


    /**
     * Collects fields shared by every event. A null dramaProgress returns an empty object before
     * any callback lookup, so that event has no drama or user data and no watching number.
     */
    private static JSONObject buildBaseJson(DramaProgress dramaProgress) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (dramaProgress == null) return jsonObject;
        // The drama id is stored as a string, not a number.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaProgress.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.getDramaTitle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.getTotalEpisodes());
        if (dramaProgress.dpDrama != null)
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.dpDrama.sourceValue);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.getTotalCount());
        // Source types 1 and 2 each write a fixed decoded value to a decoded key; any other type
        // adds nothing here.
        if (dramaProgress.dramaSourceType == 1) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaProgress.dramaSourceType == 2) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // User data comes from the primary callback's local copy, not from dramaProgress. Every
        // field in this branch, including the finished counts and tags taken from dramaProgress,
        // is skipped when that lookup returns null.
        DramaUserInfo dramaUserInfo = DramaDataCenter.Companion.getPrimaryCallback().readLocalDrama();
        if (dramaUserInfo != null) {
            int ticket = dramaUserInfo.currMovieTicket;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ticket);
            if (dramaUserInfo.balanceInfo != null) {
                double balance = dramaUserInfo.balanceInfo.balance;
                // The balance goes in as text formatted by NumberUtils, not as a raw double.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatDoubleText(balance));
            }
            if (dramaUserInfo.userStatisticalData != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.userStatisticalData.statCount);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.userStatisticalData.statValue);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.userExp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.userLevel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.countFinished());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaProgress.maxFinishedIndex());
            String tags = dramaProgress.localTag;
            // TextUtils.isEmpty treats both null and the empty string as empty, so tags are
            // written only when at least one character is present.
            if (!TextUtils.isEmpty(tags)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tags);
            }
        }

        int watchingNo = DramaDataCenter.Companion.getPrimaryCallback().resolveIndex(dramaProgress);
        // Only positive indexes are recorded. For example, resolveIndex returning 0 or -1 leaves
        // the field out, while 3 writes 3.
        if (watchingNo > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), watchingNo);
        }
        return jsonObject;
    }

    /**
     * The base fields are filled first and the five event fields are put after them. A base key
     * with the same name would be replaced, and a null fromPage or expEventName removes its key
     * rather than storing null. The video index passed in by callers arrives as clickValue.
     */
    private static JSONObject buildEvent(int eventCode, final String keyType, final String fromPage, int clickValue, final String expEventName,
                                         DramaProgress dramaProgress) throws JSONException {

        JSONObject jsonObject = buildBaseJson(dramaProgress);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyType);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromPage);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickValue);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), expEventName);
        return jsonObject;
    }


    /**
     * Every event passes through this single track call with one decoded event name. Events are
     * therefore told apart by the code and type fields that buildEvent writes.
     */
    private static void send(JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        // The JSON is formatted for the log only in debug builds, so release builds skip both the
        // formatting cost and the log line.
        if (DebugUtils.isDebug()) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString()));
        }
    }
}
