/*
 * Passes the expire-time string to the fragment's stayDialog. The call is silently skipped while
 * stayDialog is null.
 */
package com.syvetor.drama.innerbuy

internal class SetUpGoodsStayExpireLambda(
    private val fragment: DramaInnerBuyFragmentB,
) : (String) -> Unit {

    override operator fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
