/*
 * Shows a user balance by picking one of two balance views when it is created, adding it as a
 * child, and passing fly-animation and reset calls on to it. While attached to a window it is
 * registered on the default EventBus, and each balance refresh event, handled on the main thread,
 * resets the chosen view.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserAccountInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent

class DramaBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RedpackFlyView {

    private var delegate: RedpackFlyView? = null

    init {
        // The delegate stays null until this callback runs, so earlier startFlyAnimation or reset
        // calls do nothing.
        DramaDataCenter.getPrimaryCallback().checkWithdrawableWithLevel { showDynamicBalance, level ->
            if (showDynamicBalance && level == 2) {
                delegate = DramaBalanceView2(context)
            }else{
                delegate = DramaBalanceView1(context)
            }

            // The cast assumes both delegate types are Views.
            addView(delegate as View)
        }
    }

    override fun startFlyAnimation(
        fromGroup: ViewGroup,
        fromRect: IntArray?,
        toRect: IntArray?,
        info: UserAccountInfo
    ) {
        delegate?.startFlyAnimation(fromGroup, fromRect, toRect, info)
    }

    override fun reset() {
        delegate?.reset()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event:BalanceRefreshEvent){
        reset()
    }
}
