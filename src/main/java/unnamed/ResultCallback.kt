/*
 * Two-method error callback; both receive the request params map and the exception.
 */
package unnamed

interface ResultCallback {
    fun onError(params: Map<String, String>, e: Exception)

    fun onFailure(params: Map<String, String>, e: Exception)
}
