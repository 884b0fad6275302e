/*
 * Delivers either a UserInfoBean or an error message to the caller.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean userInfo);

    void onError(String error);
}
