/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.syvetor.drama.datacenter

internal object BooleanNoOp : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
