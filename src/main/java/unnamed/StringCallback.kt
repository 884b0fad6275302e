/*
 * Single-method callback that delivers one non-null String result.
 */
package unnamed

interface StringCallback {
    fun onResult(value: String)
}
