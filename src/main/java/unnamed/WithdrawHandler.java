/*
 * Parses an action string as JSON and, when its display-type field equals a decoded expected
 * value, asks the support service from the service locator to open the withdraw screen. canHandle
 * returns true after that request, and false on a type mismatch or any exception, including
 * malformed JSON, whose stack trace is printed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class
WithdrawHandler extends  ChainedHandler{

    @Override
    public boolean canHandle(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(action);
            String displayType = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            // optString returns an empty string for a missing key, so isEmpty rejects both an
            // absent and an empty type before the comparison.
            if (TextUtils.isEmpty(displayType) || !displayType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            // A null service makes the next call throw, which the catch turns into false.
            ISupportService supportService = ServiceLocator.getService(ISupportService.class);
            supportService.launchWithdrawActivity(context);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            long b = System.currentTimeMillis();
            if (b - a > 1695363089444L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
