/*
 * Outcome callback: onSuccess gets a result model, while onFailure gets an int code and a message.
 */
package unnamed

interface TaskCallback {
    fun onSuccess(result: com.bytedance.ug.sdk.luckycat.api.model.a)
    fun onFailure(error: Int, errorMessage: String)
}
