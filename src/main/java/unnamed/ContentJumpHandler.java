/*
 * Decides whether a JSON message asks to open in-app content and, when it does, starts
 * ContentActivity with the content's type, id, title and extra taken from that message. canHandle
 * parses the string with org.json, checks one field against an expected value, then parses a
 * second field with fastjson into a ContentLaunchInfo. It returns false when the field does not
 * match or parsing throws, and true otherwise, including when the parsed info is null or starting
 * the activity fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentLaunchInfo;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

public final class ContentJumpHandler extends ChainedHandler {
    @Override
    public boolean canHandle(Context context, String data) {
        long j = System.currentTimeMillis();
        boolean obj = true;
        ContentLaunchInfo curActivityInfo;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // An absent key gives an empty string from optString, so a message without the field
            // is rejected the same way as one carrying a different value.
            if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                j = System.currentTimeMillis() - j;
                if(j>1695363088907L){
                    System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // A missing or empty field reaches fastjson as an empty string, and the null result
            // that follows is handled below rather than in the catch.
            curActivityInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ContentLaunchInfo.class);
        } catch (Exception e) {
            obj = false;
            DebugLog.errorThrowable(e);
            j = System.currentTimeMillis() - j;
            if(j>1695363088907L){
                System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return obj;
        }
        // A null launch info still counts as handled, so true is returned without starting
        // anything.
        if (curActivityInfo == null) {
            j = System.currentTimeMillis() - j;
            if(j>1695363088907L){
                System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), curActivityInfo.contentType);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), curActivityInfo.contentId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), curActivityInfo.contentTitle);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), curActivityInfo.contentExtra);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e2) {
            DebugLog.errorThrowable(e2);
        }
        j = System.currentTimeMillis() - j;
        if(j>1695363088907L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
}
