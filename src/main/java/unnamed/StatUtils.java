/*
 * Static helpers for the statistics pipeline. createStat turns an event into a Stat record stamped
 * with a fresh id and the cache time. buildPayload packs a list of such records into one JSON
 * object, and extractEventNames reads the event names back out of that object. createHandler and
 * createHandlerWithCallback give each caller a Handler on its own newly started background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * static 工具类
 */
public final class StatUtils {

    /**
     * 封装成待上传的大字段
     */
    public static JSONObject buildPayload(List<Stat> stats, long createdAtRealtime) {
        // For each Stat, an item holds its event name, session id, content and age. The stored
        // content string is parsed back into an object, with an empty string giving a new object.
        // It then gets one run id shared by this call, the given createdAtRealtime and the session
        // id. Age is now minus statCacheTime: cached at 1000 and built at 4000 gives 3000.
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray statArray = new JSONArray();
        try {
            long now = TimeUtils.getCurrentTime();
            // Generated once per call, so every item in the payload carries the same value.
            String runId = IdGenerator.generateId();
            for (Stat stat : stats) {
                JSONObject statItem = new JSONObject();
                statItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                statItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject statContent;
                if (TextUtils.isEmpty(stat.content)) {
                    statContent = new JSONObject();
                }
                else {
                    // Malformed stored content throws JSONException here, abandoning the whole
                    // loop, not just this item.
                    statContent = new JSONObject(stat.content);
                }
                statContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), runId);
                statContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), createdAtRealtime);
                statContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                statItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statContent);
                statItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                statArray.put(statItem);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statArray);
        } catch (JSONException e) {
            // The exception is logged, not rethrown.
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // Returns the payload when the checked key is present and null otherwise. An empty stats
        // list skips the loop but still reaches the array put after it.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payload;

        }
        else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;

        }

    }

    /**
     * 获取本次同步的统计事件名称
     */
    public static List<String> extractEventNames(@Nullable JSONObject payload) {
        // Returns null, never an empty list, for a null payload or a missing or empty array.
        // Otherwise it returns one name per array item in order, with optString giving an empty
        // string where a name is absent.
        long startTime = System.currentTimeMillis();
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;

        }
        else {
            JSONArray statArray = payload.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (statArray == null || statArray.length() == 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089731L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;

            }
            else {
                List<String> eventNames = new ArrayList<>(statArray.length());
                for (int i = 0; i < statArray.length(); i++) {
                    eventNames.add(statArray.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089731L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return eventNames;

            }

        }

    }

    /**
     * Same as createHandlerWithCallback with no callback.
     */
    public static Handler createHandler(String name) {
        long startTime = System.currentTimeMillis();
        Handler handler = createHandlerWithCallback(name, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;

    }

    /**
     * Each call starts a new HandlerThread that nothing here quits, so every handler owns its own
     * thread. getLooper waits until that thread has prepared its looper, and a null callback
     * leaves messages to the handler's own handleMessage.
     */
    public static Handler createHandlerWithCallback(String name, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread handleThread = new HandlerThread(name);
        handleThread.start();
        Handler handler = new Handler(handleThread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;

    }

    /**
     * 创建内存记录
     */
    public static Stat createStat(String eventName, @Nullable JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        // Each record gets a fresh id as its session id, so two records of the same event stay
        // distinguishable.
        stat.sessionId = IdGenerator.generateId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildPayload turns back into an empty
        // object.
        stat.content = content == null ? "" : content.toString();
        // Stamped now so buildPayload can report how long the record has waited.
        stat.statCacheTime = TimeUtils.getCurrentTime();
        // New records start marked as neither upload-enabled nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;

    }

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }
}
