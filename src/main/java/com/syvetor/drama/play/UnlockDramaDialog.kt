/*
 * Modal unlock prompt that runs the chosen action only after the dialog has closed. Callers set
 * the three public runnables, then call show with the drama, episode and layout style. The open
 * and close buttons store their runnable and dismiss, and callDismiss runs it. The member button
 * runs its runnable at once and leaves the dialog open.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 解锁弹框
 */
class UnlockDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Holds the action picked by the last button press. The member button clears it so that a
     * later dismissal does not replay an earlier choice.
     */
    private var runnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    private var dramaItem:DramaProgress? = null
    private var episode:DramaProgress.EpisodeInfo? = null
    private val tvUnlockitle by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    override fun getLayoutResource(): Int {
        // Any style other than 2 or 3, including the default 1, uses the base layout.
        return when(style){
            2-> R.layout.gz_drama_un_lock_drama_dialog2
            3-> R.layout.gz_drama_un_lock_drama_dialog3
            else -> R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    override fun init() {
        super.init()
        // Back presses and outside taps do not close it, so the buttons or code are the only way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val viewById = findViewById<View>(R.id.iv_open)
        viewById?.run {

            setOnClickListener {
                runnable = openRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        findViewById<View>(R.id.iv_close)?.apply {

            setOnClickListener {
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        findViewById<View>(R.id.iv_member)?.apply {

            setOnClickListener {
                runnable = null
                gotoMemberRunnable?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        DramaDataCenter.getInstance().getEpisodeCount {
            tvUnlockitle?.text = it.toString()
        }

    }


    override fun onStart() {
        super.onStart()
        var title = dramaItem?.dramaTitle

        // A ten-character title keeps its first seven characters plus the decoded suffix; an
        // eight-character title is shown whole.
        if (title != null&&title.length>8) {
            title = title.substring(0, 7)+StringDecoder.decode(
                byteArrayOf(-94,4,-3,47,1,69,-29,2,-4,-58),
                byteArrayOf(84,-96,-104,71,101,42,-116,96,-104)
            )
        }
        tvTitleContent?.text = "$title ${episode?.episodeName}"
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base dismissal, so the stored action fires as the dialog closes.
        runnable?.run()
    }

    private var style = 1
    /**
     * Stores the arguments before show() so that onStart can read them.
     */
    fun show(dramaItem: DramaProgress?, episode: DramaProgress.EpisodeInfo?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
    }

}
