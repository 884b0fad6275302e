/*
 * Builds SpannableStrings whose text comes from StringDecoder, with one or two tappable ranges. In
 * each range, a ClickableSpan opens a page through DramaUrls and passes the tapped view to the
 * Sensors analytics helper. NoUnderlineSpan removes the underline, and a ForegroundColorSpan
 * colours the text. buildTwoLinkText and buildOneLinkText use fixed offsets, while
 * buildTwoLinkTextByLength takes its offsets from the lengths of further decoded strings.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object DramaStringUtil {

    /**
     * Ends are exclusive, so the range 2 until 10 covers characters 2 to 9, eight characters, and
     * opens the VIP page. The range 11 until 19 opens the member page, leaving character 10
     * outside both links. The fixed offsets need text of at least 19 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    fun buildTwoLinkText(): SpannableString {
        val str = SpannableString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link range from growing when text is inserted exactly
        // at either of its ends.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaUrls.openVipPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise as a
        // colour, so the method fails instead of returning uncoloured text.
        str.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaUrls.openMemberPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(NoUnderlineSpan(), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            11,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return str
    }

    fun buildTwoLinkTextByLength(): SpannableString {
        val str = SpannableString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Each offset is the length of a decoded string, so the link range follows that text. The
        // offsets must satisfy start <= end <= text length, or setSpan throws
        // IndexOutOfBoundsException.
        val firstLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val firstLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaUrls.openVipPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, firstLinkStart, firstLinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(NoUnderlineSpan(), firstLinkStart, firstLinkEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            firstLinkStart,
            firstLinkEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val secondLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val secondLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaUrls.openMemberPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, secondLinkStart, secondLinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(NoUnderlineSpan(), secondLinkStart, secondLinkEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            secondLinkStart,
            secondLinkEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return str
    }

    /**
     * Matches the first link of buildTwoLinkText, where characters 2 to 9 open the VIP page, so
     * the text needs at least 10 characters.
     */
    fun buildOneLinkText(): SpannableString {
        val str = SpannableString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaUrls.openVipPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return str
    }

    class NoUnderlineSpan : UnderlineSpan() {
        /**
         * ClickableSpan's default drawing colours the text with linkColor and underlines it. This
         * override keeps the link colour but turns the underline off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
