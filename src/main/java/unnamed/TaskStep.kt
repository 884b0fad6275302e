/*
 * Immutable task-step record; as a data class it compares and copies by all five fields.
 */
package unnamed

data class TaskStep(
    val desc: String,
    val stepValue: Int,
    val rewardType: String,
    val rewardAmount: Int,
    val rewardStatus: Int
)
