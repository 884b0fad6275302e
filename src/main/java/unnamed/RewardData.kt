/*
 * Immutable reward outcome, with result codes 1 to 7 named in the companion. hitCache defaults to
 * false, so callers that omit it report an uncached result.
 */
package unnamed

data class RewardData(
    val resultCode: Int,
    val isAwardAgain: Boolean,
    val hitCache: Boolean = false
) {
    companion object {
        const val RESULT_CODE_1 = 1
        const val RESULT_CODE_2 = 2
        const val RESULT_CODE_3 = 3
        const val RESULT_CODE_4 = 4
        const val RESULT_CODE_5 = 5
        const val RESULT_CODE_6 = 6
        const val RESULT_CODE_7 = 7
    }
}
