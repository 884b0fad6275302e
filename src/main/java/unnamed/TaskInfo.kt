package unnamed

/** A LuckyCat task state: LuckyCatService.updateMultiTimeTask defaults it to TaskInfo(0, 0, 0, ""). */
data class TaskInfo(
    val stepValue: Int,
    val rewardAmount: Int,
    val rewardStatus: Int,
    val desc: String
)
