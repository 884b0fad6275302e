/*
 * A full-screen overlay with two bottom panels. bindData slides the first panel up, and that
 * panel's button swaps in the second panel. The second panel's confirm button unlocks after a
 * three-second countdown, then hides the overlay and runs the listener given to show. Each panel
 * hosts a fragment obtained through ARouter and placed by a fragment transaction. show must come
 * before bindData, because bindData uses the activity that show stores. dismiss slides out
 * whichever panel is visible and restores a black navigation bar. Tracking events fire when the
 * overlay appears, when the panels switch and when the user confirms.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.model.DramaUserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.EventTracker2

class DramaCustomer1Dialog : FrameLayout {
    private val viewOne: View by lazy { findViewById(R.id.view_one) }
    private val viewOneTitle: TextView by lazy { findViewById(R.id.view_one_title) }
    private val viewOneButton: View by lazy { findViewById(R.id.view_one_button) }
    private val oneVClose: View by lazy { findViewById(R.id.one_v_close) }

    private val viewTwo: View by lazy { findViewById(R.id.view_two) }
    private val viewTwoButton: TextView by lazy { findViewById(R.id.view_two_button) }
    private val twoVClose: View by lazy { findViewById(R.id.two_v_close) }
    /**
     * Seconds left before viewTwoButton accepts a click. It is reset to 3 each time the second
     * panel opens, and refreshCountdown lowers it by one each second until it reaches 0.
     */
    private var countdown = 3
    /**
     * Bound to the main looper, so the posted countdown ticks run on the UI thread and can update
     * the button text.
     */
    private val countdownHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var dismissListener: Runnable? = null
    private var adItem: MemberGoods? = null
    private var source: String? = null
    /**
     * Stored by show and null until then. While it is null, bindData skips the second panel's
     * fragment and the navigation bar colour changes.
     */
    private var activity: FragmentActivity? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Marking the overlay clickable makes it consume touches, so taps on its empty area do not
        // reach views underneath.
        isClickable = true
        oneVClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewOneButton.setOnClickListener {
            // The first panel becomes INVISIBLE rather than GONE, so it keeps its layout space.
            // The button starts dimmed at 0.5 alpha until the countdown ends.
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            EventTracker2.trackWithValue(adItem, source)
            countdown = 3
            viewTwoButton.alpha = 0.5f
            refreshCountdown()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The confirm button only reacts once the countdown has reached zero
        viewTwoButton.setOnClickListener {
            // Taps before the countdown ends are still reported to Sensors but otherwise ignored.
            // A confirm hides the overlay at once, with no slide-out animation and no navigation
            // bar reset, unlike dismiss.
            if (countdown == 0) {
                visibility = INVISIBLE
                dismissListener?.run()
                EventTracker2.trackWithTag(adItem, source)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        twoVClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val appName = AppUtils.getAppName()
        viewOneTitle.text =
            appName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + appName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        // The overlay starts hidden and first appears in bindData.
        visibility = INVISIBLE
    }

    /**
     * A self-rescheduling timer. Each non-zero call shows the remaining seconds and posts a tick
     * one second later; the tick decrements and calls again. Starting from 3, the button shows 3,
     * 2 and 1, and at 0 it shows the final label at full alpha and posts nothing more. Clearing
     * pending callbacks first keeps a reopened panel from running two chains, which would
     * decrement twice per second.
     */
    private fun refreshCountdown() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdown--
                refreshCountdown()
            }, 1000)
        }
    }

    /**
     * Stores the listener and activity, then puts the routed fragment into the first panel's
     * container. A null navigation result throws NullPointerException, and a non-Fragment result
     * fails the cast. commitAllowingStateLoss lets the commit go ahead even after the activity has
     * saved its state.
     */
    fun show(activity: FragmentActivity, listener: Runnable) {
        dismissListener = listener
        this.activity = activity
        val fragment =
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), DramaUrls.buildDefaultUrl()
            ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation()
                ?: throw NullPointerException(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.view_one_webView, fragment as Fragment)
            .commitAllowingStateLoss()
    }

    fun bindData(adItem: MemberGoods?, source: String) {
        this.adItem = adItem
        this.source = source
        // Only a non-null item gets a second-panel fragment, whose URL is built from its
        // commodityId.
        adItem?.also {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DramaUrls.buildWebUrl(it.commodityId)
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() ?: throw NullPointerException(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment as Fragment)
                ?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // The first panel is pushed down by gz_dp_400 so it can slide up to 0 over 300 ms. The
        // second panel is reset to 0 because dismiss may have left it shifted down by its own
        // height.
        viewOne.translationY = DimensionUtils.getDimension2(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        viewOne.animate().cancel()
        // ViewPropertyAnimator keeps its listener for later animations. Clearing it drops the end
        // listener that dismiss left behind, so finishing this slide-in does not hide the overlay.
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()
        EventTracker2.trackWithLabel(this.adItem, this.source)
    }

    /**
     * Returns true when an exit animation starts, and false when the overlay is hidden or neither
     * panel is visible. The overlay stays VISIBLE until the 300 ms animation ends, so a repeated
     * call during it restarts the slide and returns true again.
     */
    fun dismiss(): Boolean {
        if (visibility == VISIBLE) {
            // The second panel is checked first and slides down by its own height. The first panel
            // slides back down by gz_dp_400.
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.apply {
                                BarUtils.setNavBarColor(
                                    this,
                                    ContextCompat.getColor(
                                        this@DramaCustomer1Dialog.context,
                                        R.color.color_000000
                                    )
                                )
                            }
                        }
                    }).start()
                return true
            }
            if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate().translationY(DimensionUtils.getDimension2(R.dimen.gz_dp_400).toFloat())
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.apply {
                                BarUtils.setNavBarColor(
                                    this,
                                    ContextCompat.getColor(
                                        this@DramaCustomer1Dialog.context,
                                        R.color.color_000000
                                    )
                                )
                            }
                        }
                    }).start()
                return true
            }
        }
        return false
    }
}
