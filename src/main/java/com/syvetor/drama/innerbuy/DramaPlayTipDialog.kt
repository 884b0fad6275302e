/*
 * Shows an agreement dialog that the user cannot cancel, with two clickable, colored links in its
 * body text: one opens the VIP page and one opens the member page. Each of the two buttons
 * dismisses the dialog and records which caller callback should run. callDismiss then runs that
 * recorded callback after the base class dismissal. Callers set cancelRunnable and agreeRunnable
 * before the buttons are tapped.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder

/**
 * 协议提示弹窗
 */
class DramaPlayTipDialog(context: Context):
    AnimationDialog(context) {

    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null
    /**
     * Holds the callback picked by the last button tap; it stays null until a button is tapped, so
     * a dismissal before that runs nothing.
     */
    private var runnable: Runnable? = null
    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }
    override fun init() {
        // The user cannot cancel the dialog, so one of the two buttons has to be tapped to close
        // it.
        setCancelable(false)
        val contentTv = findViewById<TextView>(R.id.tv_content)
        val cancelTv = findViewById<TextView>(R.id.tv_cancel)
        val confirmTv = findViewById<TextView>(R.id.tv_agree)
        contentTv?.let {
            it.text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the
            // transparent highlight hides the press background on a tapped link.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
        cancelTv?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
        }
        confirmTv?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
        }
    }

    override fun callDismiss() {
        // The stored callback runs after the base dismissal logic, and only when a button has
        // picked one.
        super.callDismiss()
        if(runnable != null)
        {
            runnable?.run()
        }
    }

    /**
     * 获取vip协议span
     */
    private fun getVipAndSubscribeProtocolSpanB() : SpannableString{
        // Each link's start and end offsets are lengths of decoded strings, so they must lie
        // within the length of content or setSpan throws IndexOutOfBoundsException.
        val content = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val b_prefixStart: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val b_prefixEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // Three spans share this range: the ClickableSpan handles the tap, and the other two style
        // the same characters.
        content.setSpan(UserAgreementSpan(), b_prefixStart, b_prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(DramaStringUtil.NoUnderlineSpan(), b_prefixStart, b_prefixEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // color.
        content.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), b_prefixStart, b_prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val a_prefixStart: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val a_prefixEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // The second link uses the same three spans over its own range.
        content.setSpan(PrivacyPolicySpan(), a_prefixStart, a_prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(DramaStringUtil.NoUnderlineSpan(), a_prefixStart, a_prefixEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), a_prefixStart, a_prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content
    }


    /**
     * A tap inside the first link range calls DramaUrls.openVipPage; the widget argument is not
     * used.
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaUrls.openVipPage();
        }
    }

    /**
     * A tap inside the second link range calls DramaUrls.openMemberPage.
     */
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaUrls.openMemberPage();
        }
    }
}
