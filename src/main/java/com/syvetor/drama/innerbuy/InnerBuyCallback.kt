/*
 * Receives the presenter's results: goods to show, a carousel list with the index to center on,
 * and whether an order succeeded.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo

interface InnerBuyCallback {
    fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>)

    fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int)

    fun orderWithCommodityCallback(success: Boolean, value: String?)
}
