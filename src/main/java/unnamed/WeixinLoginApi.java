/*
 * Contract for Weixin login and logout, reporting results through GameCallback.
 */
package unnamed;

import android.content.Context;

public interface WeixinLoginApi {

    void loginWeixin(Context context, GameCallback callback);

    void logoutWeixin(Context context, GameCallback callback);

}
