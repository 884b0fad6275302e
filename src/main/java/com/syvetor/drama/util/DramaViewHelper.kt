/*
 * Turns recommended-drama configs into DramaProgress items and styles list row views. toDataList
 * maps each config through toDataItem, which wraps it either as a Drama (type 1) or as a KS drama
 * item and fills a heat number. When the config gives zero, that heat number is derived from the
 * title hash. applyBadge and bindTypeTip choose a look from a row index or from recommendation
 * text. They post the view changes to the UI thread through ThreadUtils2, and the private helpers
 * set backgrounds, text colours and visibility using the application context.
 */
package com.syvetor.drama.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.Drama
import unnamed.ThreadUtils2

object DramaViewHelper {

    /**
     * Returns the object itself, giving callers an instance-style accessor.
     */
    val instance: DramaViewHelper get() = this

    fun toDataList(
        dtype: Int,
        rawList: List<DramaUserInfo.ConfigInfo.RecommendDramaConfig>
    ): List<DramaProgress> {
        // The output keeps the input order and size; an empty input gives an empty list.
        val result = ArrayList<DramaProgress>()
        rawList.forEach { raw ->
            result.add(toDataItem(dtype, raw))
        }
        return result
    }

    fun toDataItem(
        dtype: Int,
        rawList: DramaUserInfo.ConfigInfo.RecommendDramaConfig
    ): DramaProgress {
        val progress = DramaProgress()
        // Only dtype 1 builds a Drama; any other value, including 0, goes to the KS branch.
        if (dtype == 1) {
            val drama = Drama()
            try {
                // A null id falls back to a decoded string; if parsing throws
                // NumberFormatException, dramaId keeps the value Drama() gave it.
                drama.dramaId = (rawList.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (_: NumberFormatException) {
                // ignore
            }
            drama.coverImage = rawList.coverUrl
            drama.dramaTitle = rawList.dramaName
            drama.description = rawList.recommendation
            progress.dramaSourceType = 1
            progress.dpDrama = drama
            // A heatNum of 0 is replaced by DramaProgress.hashToId applied to the title's hash
            // code.
            progress.heatNum =
                if (rawList.heatNum != 0L) rawList.heatNum else DramaProgress.hashToId(
                    drama.dramaTitle.hashCode()
                )
        } else {
            val ksv = KsDramaItem.KsDramaVideo()
            try {
                // Same id handling as the Drama branch, applied to tubeId.
                ksv.tubeId = (rawList.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (_: NumberFormatException) {
                // ignore
            }
            ksv.coverUrl = rawList.coverUrl
            ksv.tubeName = rawList.dramaName
            ksv.description = rawList.recommendation
            val item = KsDramaItem().apply {
                this.video = ksv
            }
            progress.dramaSourceType = DramaDataCenter.KS_SOURCE_TYPE
            progress.ksDrama = item
            // A null tubeName passes 0 to hashToId.
            progress.heatNum =
                if (rawList.heatNum != 0L) rawList.heatNum else DramaProgress.hashToId(
                    ksv.tubeName?.hashCode() ?: 0
                )
        }
        return progress
    }

    /**
     * Indexes 0, 1 and 2 get the three rank backgrounds. Any other index, for example 3 or -1,
     * sets the view to GONE, so a view that earlier showed a badge loses it.
     */
    fun applyBadge(no1Badge: View, itemIdx: Int) {
        when (itemIdx) {
            0 -> {
                // Each branch posts its change to the UI thread, so applyBadge can be called from
                // any thread.
                ThreadUtils2.runOnUiThread({
                    showNo1Badge(no1Badge)
                })
            }
            1 -> {
                ThreadUtils2.runOnUiThread({
                    showNo2Badge(no1Badge)
                })
            }
            2 -> {
                ThreadUtils2.runOnUiThread({
                    showNo3Badge(no1Badge)
                })
            }
            else -> {
                ThreadUtils2.runOnUiThread({
                    hideBadge(no1Badge)
                })
            }
        }
    }

    /**
     * Each show helper makes the view visible and replaces only its background, loading the
     * drawable through the application context.
     */
    private fun showNo1Badge(no1Badge: View) {
        no1Badge.visibility = View.VISIBLE
        no1Badge.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_no1_bg
        )
    }

    private fun showNo2Badge(no1Badge: View) {
        no1Badge.visibility = View.VISIBLE
        no1Badge.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_no2_bg
        )
    }

    private fun showNo3Badge(no1Badge: View) {
        no1Badge.visibility = View.VISIBLE
        no1Badge.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_no3_bg
        )
    }

    /**
     * GONE rather than INVISIBLE, so the hidden badge takes no layout space.
     */
    private fun hideBadge(no1Badge: View) {
        no1Badge.visibility = View.GONE
    }

    /**
     * Only recommendType 0 shows a tip. Its text is set at once on the calling thread, while the
     * style is posted to the UI thread.
     */
    fun bindTypeTip(typeTips: TextView, recommendType: Int, recommendText: String) {
        if (recommendType == 0) {
            typeTips.text = recommendText
            // recommendText is compared with four decoded strings in order and the first equal
            // branch wins; unmatched text gets the default style.
            when (recommendText) {

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnUiThread({
                        applyTipStyle3(typeTips)
                    })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnUiThread({
                        applyTipStyle4(typeTips)
                    })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnUiThread({
                        applyTipStyle2(typeTips)
                    })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnUiThread({
                        applyTipStyle1(typeTips)
                    })
                }

                else -> {
                    ThreadUtils2.runOnUiThread({
                        applyTipStyleDefault(typeTips)
                    })
                }
            }
        } else {
            // A non-zero type hides the view but leaves its earlier text in place.
            ThreadUtils2.runOnUiThread({
                hideTip(typeTips)
            })
        }
    }

    /**
     * Each style helper sets a background and applies a colour from a decoded string via
     * Color.parseColor, which throws IllegalArgumentException on an unparsable value. It then
     * makes the view visible.
     */
    private fun applyTipStyle1(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_type_tip_bg_1
        )
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    private fun applyTipStyle2(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_type_tip_bg_2
        )
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    private fun applyTipStyle3(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_type_tip_bg_3
        )
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    private fun applyTipStyle4(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_type_tip_bg_4
        )
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    private fun applyTipStyleDefault(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppContextHolder.getApplication() as Context,
            R.drawable.drama_type_tip_bg_default
        )
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    /**
     * GONE, so a hidden tip takes no layout space.
     */
    private fun hideTip(view: TextView) {
        view.visibility = View.GONE
    }

}
