/*
 * Receives a nullable user info model, so implementations must handle null.
 */
package unnamed

interface UserInfoCallback2 {
    fun onUserInfo(invoke: com.bytedance.ug.sdk.luckycat.api.model.k?)
}
