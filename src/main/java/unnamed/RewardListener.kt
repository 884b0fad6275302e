/*
 * When a caller omits errorCode through this interface, onRewardFail receives -1.
 */
package unnamed

interface RewardListener {
    fun onRewardFail(code: Int, msg: String, errorCode: Int = -1)
    fun onRewardSuccess(result: RewardData)
}
