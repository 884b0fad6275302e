/*
 * Ignores the array it receives and only runs the stored endAni function.
 */
package com.syvetor.drama.play

class TestEndAniCallback(
    private val endAni: () -> Unit
) : (IntArray) -> Unit {
    override fun invoke(it: IntArray) {
        endAni()
    }

}
