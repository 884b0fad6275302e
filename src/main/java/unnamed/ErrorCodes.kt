/*
 * Named integer codes; const val makes them usable in when branches and annotations.
 */
package unnamed

object ErrorCodes {
    const val CODE_90004 = 90004
    const val CODE_80001 = 80001
    const val CODE_80002 = 80002
    const val CODE_80000 = 80000
    const val CODE_80003 = 80003
}
