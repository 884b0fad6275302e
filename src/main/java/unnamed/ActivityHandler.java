/*
 * Parses an action string as JSON and, when its display-type field equals a decoded expected
 * value, starts the activity class set on the shared ad-core config. canHandle returns true once
 * the type matches, even when no config or activity class is set, and false on a type mismatch or
 * any exception such as malformed JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;

public class ActivityHandler extends ChainedHandler{
    @Override
    public boolean canHandle(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(action);
            String displayType = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));


            if (TextUtils.isEmpty(displayType) || !displayType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }



            if(AdCoreContext.getConfig() != null){
                if (AdCoreContext.getConfig().getActivityClass() != null) {
                    Intent i = new Intent(context, AdCoreContext.getConfig().getActivityClass() );
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }
            return true;
        }catch (Exception e){
            return false;
        }finally {
            long b = System.currentTimeMillis();
            // Runs on every exit path, prints only when the elapsed milliseconds exceed the fixed
            // threshold, and never changes the result.
            if (b - a > 1695363089444L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
