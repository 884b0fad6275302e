/*
 * Ignores the array it receives and only runs the stored endNoAni function.
 */
package com.syvetor.drama.play

class TestEndNoAniCallback(
    private val endNoAni: () -> Unit
) : (IntArray) -> Unit {
    override fun invoke(it: IntArray) {
        endNoAni()
    }

}
