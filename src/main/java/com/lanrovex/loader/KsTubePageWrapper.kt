/*
 * Exposes a possibly null KsTubePage as a PageHolder. Without a page it returns a new empty
 * Fragment and reports back press as unhandled.
 */
package com.lanrovex.loader

import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsTubePage

internal class KsTubePageWrapper(private val page: KsTubePage?) : GZKsContentPage.PageHolder {
    override fun getFragment(): Fragment = page?.fragment ?: Fragment()

    override fun onBackPressed(): Boolean =
        page?.onBackPressed() ?: false

}
