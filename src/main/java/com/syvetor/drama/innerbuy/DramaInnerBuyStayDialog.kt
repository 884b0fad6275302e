/*
 * Shows a cancelable offer dialog with an expiry time and a price, and passes each button press to
 * its owner through optional Runnable callbacks. Callers create it, set the callbacks, the price
 * and the expiry time, and then call show. Values set before the views exist are kept in fields
 * and copied into the views when init runs. Values set after that are written straight into the
 * views. The pay button leaves the dialog open, while the close and cancel buttons dismiss it
 * before running their callback, and every click is also reported to the Sensors Data click
 * tracker.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaInnerBuyStayDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var onPayCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    private var openNowPrice = ""
    private var expireTime = ""
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        // An empty expiry skips both the expiry text and the title text, so the layout's own text
        // stays in place, but the price below is always written.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // The title is cleared when the expiry equals one decoded string, and set to a second
            // decoded string otherwise.
            if(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()) == expireTime){
                titleDescTv?.text = ""
            }else{
                titleDescTv?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Pay does not dismiss the dialog, so onPayCallback decides whether it closes.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener {
            dismiss()
            onLeaveCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    /**
     * Unlike init, this applies even an empty time. Before init the view fields are still null, so
     * only the field is stored and init copies it into the views later.
     */
    fun setExpireTime(time: String) {
        expireTime = time
        if(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()) == expireTime){
            titleDescTv?.text = ""
        }else{
            titleDescTv?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    fun setOpenNowPrice(value: String) {
        openNowPrice = value
        openNowPriceTv?.text = openNowPrice
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
