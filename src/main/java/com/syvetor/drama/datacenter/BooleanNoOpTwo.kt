/*
 * A do-nothing Boolean callback; invoking it has no effect at all.
 */
package com.syvetor.drama.datacenter

internal object BooleanNoOpTwo : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
