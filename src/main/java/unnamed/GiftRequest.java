/*
 * Builds JSON bodies and hands each to the request builder inherited from BaseNetController, with
 * the caller's Volley listeners attached for the response. postParam wraps one string, and
 * postTimedParams sends three numbers to the address in timedUrl. Both resolve their address
 * through getUrl first. An exception while building or sending is logged under logTag and not
 * rethrown.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class GiftRequest extends BaseNetController {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timedUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected GiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName()
    {
        // Elapsed wall-clock milliseconds are measured from here to the finally block, which runs
        // on return or on exception. The message is printed only when the elapsed time exceeds the
        // long literal in the comparison.
        long cost$ = System.currentTimeMillis();try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089194L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    void postParam(String params, Response.Listener<JSONObject> listener,
                   Response.ErrorListener errorListener)
    {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonRequest = new JSONObject();
                // The caller's string is stored as one unparsed field. If params is null,
                // JSONObject.put removes the key rather than storing null.
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                AppLogger.printError(logTag, e);
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089194L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    void postTimedParams(long timed,int coin,int type, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(timedUrl);

            try {
                JSONObject jsonRequest = new JSONObject();
                // coin and type go in as JSON integers and timed as a long, so none of these
                // fields can be dropped for being null.
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coin);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timed);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                // Logs through AppLogger and also prints the stack trace, so one failure shows up
                // twice.
                AppLogger.printError(logTag, e);
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089194L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
