/*
 * Hands out the drama services, which answer through Kotlin lambdas or returned pages.
 * DramaService loads drama lists, either the default list or by id, and builds a DramaWidget for
 * one drama, delivering it through callBack rather than a return value. DramaKsService builds
 * Kuaishou content pages and takes pause, resume and destroy. DrawWidgetService is declared here,
 * but neither getter returns it.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import unnamed.AdRenderer
import unnamed.AnalyticsListener
import unnamed.Drama

/** The third-party content SDKs: the Pangle drama service and the Kuaishou drama service. */
interface IThirdGGSdkService {
    fun getDramaService(): DramaService
    fun getDramaKsService(): DramaKsService

    interface DramaService {
        fun loadDramaList(context: Context, callBack: (List<Drama>) -> Unit)
        fun loadDramas(context: Context, dramaIds: List<Long>, callBack: (List<Drama>) -> Unit)
        /**
         * Only closeOnClickListener is nullable. The analytics listener and the callback are
         * required.
         */
        fun createDramaWidget(context: Context, gzdpDrama: Drama, bottomOffset: Int, scriptTipsTopMargin: Int,
                              closeOnClickListener: View.OnClickListener?, igzdpDramaListener: AnalyticsListener,
                              callBack: (DramaWidget) -> Unit)
    }

    interface DramaKsService {
        /**
         * Returns the page directly, unlike DramaService, which answers through lambdas; the click
         * listener is required.
         */
        fun createKsContentPage(context: Context?, tubeId: Long, page: Int, count: Int,
                                tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener): GZKsContentPage.Page
        /**
         * All four listeners are nullable, so a page can be built without any of them.
         */
        fun createContentPage(pageListener: KsPageListener?, pageCallback: GZKsContentPage.PageListener?,
                              videoCallback: GZKsContentPage.VideoListener?,
                              listener: GZKsContentPage.InteractListener?): GZKsContentPage.Page
        fun pause()
        fun resume()
        fun destroy()
    }

    /** The draw (video feed) widget; [callBack] gets its page and the listener the renderer's ad events go to. */
    interface DrawWidgetService {
        /**
         * enableRefresh is the only parameter with a default. Because it comes before required
         * ones, Kotlin callers who skip it must name the later arguments.
         */
        fun loadDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int, quizDrawWidgetHandler: AdRenderer,
                           callBack: (Fragment, AdRenderer.AdListener) -> Unit)
    }
}
