/*
 * Immutable holder of gold and rmb amounts, each with a display counterpart.
 */
package unnamed

data class CurrentRewardData(
    val gold: Int,
    val rmb: Int,
    val displayGold: Int,
    val displayRmb: Int
)
