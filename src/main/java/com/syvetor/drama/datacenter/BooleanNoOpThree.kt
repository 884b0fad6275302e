/*
 * Another Boolean callback whose invoke discards the flag and returns immediately.
 */
package com.syvetor.drama.datacenter

internal object BooleanNoOpThree : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
