/*
 * Turns a JSON action into an Intent for one of two web view activities when its display type
 * matches a decoded expected value and it carries a parameters object. canHandle copies the show
 * status, the url and many string and boolean flags into extras. It then adds the scene id and
 * type, a url with the scene path appended, and all JSON parameters through the launch helper, and
 * picks the activity by show status. It returns true after starting it, and false on a mismatch, a
 * missing parameters object or any exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

/**
 * 不同的UI跳转
 */
public class WebPageHandler extends ChainedHandler{
    @Override
    public boolean canHandle(Context context, String action) {
        long a = System.currentTimeMillis();
        try{
            JSONObject jsonObject = new JSONObject(action) ;
            String displayType = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            JSONObject parasObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
            // A missing parameters object rejects the action just like a wrong type, since every
            // later read depends on it.
            if(TextUtils.isEmpty(displayType) || !displayType.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || parasObj == null){
                return false;
            }
            // optInt gives 0 for an absent or non-numeric status, which later selects the default
            // web view rather than the style-1 one.
            int showStatus = parasObj.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),showStatus);
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            String url = parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), url);

            // optBoolean with an explicit fallback gives each flag its own default: this one is
            // true when absent, the next two false.
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            // An absent key here defaults to true, unlike the three flags above.
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));

            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));


            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{})));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // Both of these flags default to true when the key is missing.
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            //ad path
            String sceneId = parasObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sceneType = parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),sceneType);
            SceneAdPath sceneAdPath = new SceneAdPath(sceneId,sceneType);
            // The scene path is appended to the raw url and stored as a separate extra, while the
            // unmodified url stays in its earlier extra.
            String pathUrl = StatisticsHelper.appendSceneAdPath(url, sceneAdPath);
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),pathUrl);

            // setFlags replaces any flags already set; NEW_TASK lets a non-Activity context start
            // the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The single-argument optBoolean makes a missing key read as false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),parasObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Copies the parameter JSON into the intent through the launch helper, after all the
            // explicit extras are set.
            LaunchUtils.putJsonExtras(intent,parasObj);
            LaunchUtils.putExtras(intent,StringDecoder.decode(new byte[]{},new byte[]{}),url);
            // Status 1 selects the style-1 web view and sets two extras to false; any other value,
            // including 0 from a missing status, selects the common web view.
            if( showStatus == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }else {
                parasObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.setClass(context, CommonWebViewActivity.class);

            }
            // Starting the activity can throw, for instance when it is not declared; the catch
            // then prints the trace and returns false.
            context.startActivity(intent);
            return true ;
        }catch (Exception e){
            e.printStackTrace();
            return false ;
        }finally {
            long b = System.currentTimeMillis();
            // Runs on every exit path, prints only above the threshold, and never changes the
            // returned value.
            if (b - a > 1695363089443L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
