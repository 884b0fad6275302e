/*
 * Contract for starting a login for a named page and reporting its progress through LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface LoginStarter {

    void loginWithCallback(String pageName, Context context, LoginCallback callback);
}
