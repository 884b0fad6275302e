/*
 * Shows a cancelable offer dialog with an expiry time, a price and a configurable pay-button
 * label, and passes button presses to optional Runnable callbacks. The price and the expiry are
 * stored in fields and copied into the views in init, or written directly once the views exist.
 * The button label reaches the pay button only in onStart, so setButtonDesc takes effect the next
 * time the dialog starts. onStart also paints the navigation bar with the color_000000 resource on
 * every start.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaInnerPlayStayDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    var onPayCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null
    private var openNowPrice = ""
    private var expireTime = ""
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    private var sureTv: TextView? = null
    /**
     * Starts as a decoded string and is replaced by setButtonDesc; it is read only in onStart.
     */
    private var buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    override fun init() {
        // The base class's init runs before this class binds its views and listeners.
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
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
        // Pay leaves the dialog open; only the owner's callback can close it.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Cancel dismisses the dialog first and then runs onLookGGUseCallback, so the callback
        // runs on a dialog that is already being dismissed.
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener {
            dismiss()
            onLookGGUseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Only stores the label. If the dialog is already showing, the button keeps its old text until
     * onStart runs again.
     */
    fun setButtonDesc(v:String){
        buttonDesc = v
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    override fun onStart() {
        super.onStart()
        // apply runs only when window is non-null, so window!! inside refers to that same window.
        window?.apply {
            BarUtils.setNavBarColor(
                this, ContextCompat.getColor(
                    window!!.context,
                    R.color.color_000000
                )
            )
        }
        sureTv?.text = buttonDesc
    }

    /**
     * Before init the view fields are null, so only the field changes and init copies it into the
     * views later.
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
