/*
 * Single-method callback that receives a TaskInfo as its result.
 */
package unnamed

interface ConfigCallback {
    fun onResult(config: TaskInfo)
}
