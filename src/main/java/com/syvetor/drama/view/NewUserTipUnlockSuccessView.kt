/*
 * A full-screen tip overlay that inflates its layout into itself, blocks clicks from reaching
 * views underneath and paints the navigation bar black when an Activity can be found. Closing it
 * logs a paired tracking event and then reports an unlock success to the registered listener.
 * Attaching it to a window logs a separate tracking event. Callers can place the animator relative
 * to an ad's height and push the content down by a top offset.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class NewUserTipUnlockSuccessView : FrameLayout {
    private var listener: UnlockListener? = null
    private lateinit var contentView: View
    /**
     * These lazy lookups resolve on first use, so they must not be read before contentView is
     * assigned in the constructor; the lateinit property would throw.
     */
    private val tipRootLayout by lazy { contentView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    private val closeView by lazy { contentView.findViewById<View>(R.id.close_v) }
    private val animatorView by lazy { contentView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view) }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // With attachToRoot true the layout becomes this view's child, and the lazy finders search
        // inside it.
        contentView = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_new_user_tip_kuaishou, this, true
        )
        tipRootLayout?.setOnClickListener {
            // Swallows clicks so they don't reach the views below
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The close path logs with source type 2 before notifying the listener; this view does not
        // remove itself.
        closeView?.setOnClickListener {
            DramaTracker.trackActionPair(
                DramaProgress().let {
                    it.dramaSourceType = 2
                    it
                },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            notifyListener()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // When no Activity can be resolved from the context, the navigation bar colour is left
        // untouched.
        getActivity()?.let { activity ->
            BarUtils.setNavBarColor(
                activity,
                ContextCompat.getColor(context, R.color.color_000000)
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so detaching and re-attaching the same view logs the event
        // again.
        DramaTracker.trackAction(
            DramaProgress().let {
                it.dramaSourceType = 2
                it
            },
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    /**
     * Pulls the animator up by its stroke width: an adHeight of 300 and a strokeWidth of 4.5 give
     * 295 after toInt truncation. The cast throws unless the animator's parent supplies
     * ConstraintLayout params, and reassigning the params requests a new layout.
     */
    fun updateAnimatorPosition(adHeight:Int) {
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (adHeight - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }


    /**
     * Without a listener this does nothing; otherwise it passes this view.
     */
    fun notifyListener() {
        listener?.onUnlockSuccess(this)
    }

    /** Puts the view's content below the page's top area of [offset] pixels. */
    fun setTopOffset(offset: Int) {
        // Only the top padding is replaced, so repeated calls overwrite it rather than adding up.
        setPadding(paddingLeft, offset, paddingRight, paddingBottom)
    }

    fun getListener(): UnlockListener? {
        return listener
    }

    fun setListener(listener: UnlockListener?) {
        this.listener = listener
    }

    private fun getActivity(): Activity? {
        // A direct cast covers plain Activity contexts; wrapped contexts go through the utility
        // lookup, which may yield null.
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    interface UnlockListener {
        fun onUnlockSuccess(view: View)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
