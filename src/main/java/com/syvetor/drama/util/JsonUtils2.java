/*
 * Copies entries from one JSONObject into another without overwriting. Date values are turned into
 * text by TimeUtils.formatDate with Locale.CHINA, unless the key equals one decoded name. Any
 * exception is logged through SALog, and the entries copied before it stay in the target.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonUtils2 {
    public static void mergeJson(JSONObject from, JSONObject to) {
        try {
            Iterator<String> itre = from.keys();
            String attrKey;
            while (itre.hasNext()) {
                attrKey = itre.next();
                // Existing target values win: merging {a:1,b:2} into {a:9} gives {a:9,b:2}.
                if (to.has(attrKey)) {
                    continue;
                }
                Object object = from.get(attrKey);
                // The decoded key name is compared only for Date values, and a match copies the
                // Date object unchanged.
                if(object instanceof Date && !StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(attrKey)){
                    to.put(attrKey, TimeUtils.formatDate((Date) object, Locale.CHINA));
                }else {
                    to.put(attrKey, object);
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
