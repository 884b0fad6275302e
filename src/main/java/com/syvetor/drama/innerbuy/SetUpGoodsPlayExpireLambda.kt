/*
 * Passes an expire-time string to the fragment's dramaInnerPlayStayDialog. If that dialog is null
 * when called, the call does nothing.
 */
package com.syvetor.drama.innerbuy

internal class SetUpGoodsPlayExpireLambda(
    private val fragment: DramaInnerBuyFragmentB,
) : (String) -> Unit {

    override operator fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expireTime)
    }
}
