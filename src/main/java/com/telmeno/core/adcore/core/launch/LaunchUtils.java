package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.AdStatistics;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchUtils {

    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    // Optional launch implementations, looked up by reflection
    static {
        try {
            primaryLaunchMethod = Class.forName(StringDecoder.decode(new byte[0], new byte[0])).getMethod(StringDecoder.decode(new byte[0], new byte[0]), Context.class, String.class);
        } catch (Exception e) {

        }

        try {
            secondaryLaunchMethod = Class.forName(StringDecoder.decode(new byte[0], new byte[0])).getMethod(StringDecoder.decode(new byte[0], new byte[0]), Context.class, String.class);
        } catch (Exception e) {

        }

    }

    public static void handleLaunchConfig(Context context, String config) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(config).optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
            if (json != null) {
                String value = json.optString(StringDecoder.decode(new byte[0], new byte[0]));
                if (!TextUtils.isEmpty(value)) {
                    AdCoreContext.setLaunchParam(value);
                }
                AdStatistics.recordLaunchParam(json.optString(StringDecoder.decode(new byte[0], new byte[0])));
                if (json.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false) && AdCoreContext.getParams() != null && AdCoreContext.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreContext.getParams().getLaunchActivityClass());
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
        boolean doLaunchImpl = false;
        try {
            if (primaryLaunchMethod != null) {
                doLaunchImpl = ((Boolean) primaryLaunchMethod.invoke(null, new Object[]{context, config})).booleanValue();
            }
        } catch (Exception e) {
        }
        if (!doLaunchImpl) {
            try {
                if (secondaryLaunchMethod != null) {
                    doLaunchImpl = ((Boolean) secondaryLaunchMethod.invoke(null, new Object[]{context, config})).booleanValue();
                }
            } catch (Exception e) {

            }
        }
        // Fall back to the built-in handler chain
        if (!doLaunchImpl) {
            LaunchChain.launch(context, config);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void putJsonExtras(Intent intent, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!(intent == null || json == null)) {
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), json.optString(StringDecoder.decode(new byte[0], new byte[0])));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void putExtras(Intent intent, String data, String extraData) {
        long currentTimeMillis = System.currentTimeMillis();
        if (intent == null || TextUtils.isEmpty(data)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), data);
        if (!TextUtils.isEmpty(extraData)) {
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), extraData);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String buildPayload(String key, String data) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), key);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = json.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return payload;
    }
}
