/*
 * Loads drama details and builds the player widget for a detail screen, and hands every result
 * back through the nullable callback. requestDramaDetail fetches an item by its code from the data
 * center. loadDramaWidget checks the withdrawal state first, then asks the drama SDK service for a
 * widget. Setting callback to null drops any later results.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.LogWriter
import unnamed.SimpleTimer

class CsjDramaPresenter(var callback: DramaDetailCallback?) : SimpleTimer {
    /**
     * These values are read from dimension resources once, at construction, and converted with
     * SizeUtils.px2dp.
     */
    private val spacing10Px = SizeUtils.px2dp(DimensionUtils.getDimension2(R.dimen.gz_dp_10).toFloat())
    private val spacing20Px = SizeUtils.px2dp(DimensionUtils.getDimension2(R.dimen.gz_dp_20).toFloat())
    private val spacing62Px = SizeUtils.px2dp(DimensionUtils.getDimension2(R.dimen.gz_dp_62).toFloat())

    /**
     * These timer hooks do nothing.
     */
    override fun start() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

    //请求短剧详情
    fun requestDramaDetail(dramaCode: String) {
        DramaDataCenter.getPrimaryCallback().loadDramaItem(dramaCode) { dramaItem ->
            LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(callback==null).toString())
            // The item is forwarded as received, including null.
            callback?.requestDramaDetailResult(dramaItem)
        }
    }

    fun loadDramaWidget(context: Context, dramaItem: DramaProgress) {
        DramaDataCenter.getPrimaryCallback().checkWithdrawableWithLevel { withdrawable, level ->
            val leftSpacing2Px = if (withdrawable && level == 2) {
                // Only a withdrawable user at level 2 gets the 62 resource; for example, a
                // withdrawable user at level 1 gets the 20 resource.
                spacing62Px
            } else {
                spacing20Px
            }
            val impl: IThirdGGSdkService.DramaService = ComponentProvider.getInstance().getDramaService()
            // If callback is null or returns a null listener, the lambda returns early and no
            // widget is created.
            impl.createDramaWidget(context,dramaItem.dpDrama, spacing10Px, leftSpacing2Px, null,
                callback?.requestDramaDetailOnIGZDPDramaListener(dramaItem) ?: return@checkWithdrawableWithLevel
            ) { dramaView -> callback?.requestDramaDetailResultDpWidget(dramaView) }
        }
    }

}
