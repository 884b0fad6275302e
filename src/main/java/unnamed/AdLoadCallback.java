/*
 * Callback for a position config load: receives the loaded config or an error code and message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdLoadCallback {
    void onConfigLoaded(PositionConfigBean context);

    void onFailed(int errorCode, String msg);
}
