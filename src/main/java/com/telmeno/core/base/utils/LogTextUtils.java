/*
 * Pretty-prints log text that parses as a JSON object or array, using a two-space indent. Any
 * other text, including malformed JSON, comes back unchanged.
 */
package com.telmeno.core.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indents JSON text for the log; other text is returned as it is.
 */
public final class LogTextUtils {
    private LogTextUtils() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException ignored) {
        }
        // Reached for non-JSON text and after a parse failure, and returns the original text
        // untrimmed.
        return text;
    }
}
