/*
 * Shows two counter rows, a ticket row and a balance row, and animates reward gains into them.
 * startFlyAnimation asks DramaDataCenter.primaryCallback.checkWithdrawable for a boolean and fills
 * both rows from a UserAccountInfo in one of two layouts. It then runs animateTicketBalance on
 * each row whose matching award field is above zero, and launches three staggered flights through
 * startIvMoveTickectBalanceAni. Each flight adds ImageViews to an overlay supplied by the caller;
 * they move from given screen positions onto the row icons while shrinking. Each running
 * AnimatorSet is stored per view in animatorSets, so a later animation on the same view cancels
 * the earlier one, and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder

/**
 * Inflates gz_drama_balance_1 into itself during construction, so the lazy findViewById lookups
 * below succeed on first use.
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),RedpackFlyView {
    init {
        inflate(context, R.layout.gz_drama_balance_1, this)
    }

    /**
     * Resolved once on first use; it is the downward offset the add-tip starts from before sliding
     * up in animateTicketBalance.
     */
    private val dp64 : Float by lazy {
        DimensionUtils.getDimension2(R.dimen.gz_dp_64)
    }

    /**
     * Holds the latest AnimatorSet per animated view. animateTicketBalance cancels the stored set
     * for a view before replacing it, so a repeated call does not leave two sets writing the same
     * alpha, scale or text.
     */
    private val animatorSets = hashMapOf<View, AnimatorSet>()
    private val llTicketNum: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num_unit) }

    private val llBalanceNum: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvExpAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    override fun reset() {

    }

    override fun startFlyAnimation(
        flAni: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: UserAccountInfo
    ) {
        // All the work runs in the callback given to checkWithdrawable; its boolean picks which
        // drawables go on which row and which icon each flight heads for.
        DramaDataCenter.primaryCallback.checkWithdrawable {
            var toRect :IntArray?
            var fromRect :IntArray?
            if (it) {
                // The flight code reads these rects as x, y, width and height at indices 0 to 3.
                // With the flag set, the ticket row shows the red-pocket image and the balance row
                // shows experience.
                fromRect = ViewRectHelper.getViewRect(ivTicketNum)
                toRect = ViewRectHelper.getViewRect(ivBalanceNum)
                //红包
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                tvTicketNum.text = movieTicketBalanceBean.avatar.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+"+movieTicketBalanceBean.nickname
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //经验值
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+"+movieTicketBalanceBean.awardExp
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                // The row starts at the value before the award: userExp 150 and awardExp 30 show
                // 120, and the count animation raises it back to 150.
                tvBalanceNum.text = (movieTicketBalanceBean.userExp -
                        movieTicketBalanceBean.awardExp).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""
                // With no experience award the row stays still, and clearing toRect stops the
                // first kind of flight in startIvMoveTickectBalanceAni.
                if(movieTicketBalanceBean.awardExp>0){
                    animateTicketBalance(
                        llBalanceNum,ivBalanceNum,tvBalanceNum,
                        (movieTicketBalanceBean.userExp -
                                movieTicketBalanceBean.awardExp).toString(),
                        movieTicketBalanceBean.awardExp.toString(),
                        llBalanceAddTip,
                        ""
                    )
                }else{
                    toRect =null
                }

                // awardBalance drives the ticket row here, counting from avatar minus nickname up
                // by nickname. A zero award clears fromRect instead, which stops the red-pocket
                // flight.
                if(movieTicketBalanceBean.awardBalance>0){
                    animateTicketBalance(llTicketNum, ivTicketNum, tvTicketNum,
                        NumberUtils.formatNumber(
                            NumberUtils.subtractDecimal(movieTicketBalanceBean.avatar, movieTicketBalanceBean.nickname).toDouble()
                        ), movieTicketBalanceBean.nickname,llExpAddTip,"")
                }else{
                    fromRect =null
                }

            } else {
                // Without the flag the targets swap: the first flights head for the ticket icon,
                // and the red-pocket flight heads for the balance icon, which now shows the
                // red-pocket image.
                toRect = ViewRectHelper.getViewRect(ivTicketNum)
                fromRect = ViewRectHelper.getViewRect(ivBalanceNum)

                tvBalanceNum.text = movieTicketBalanceBean.avatar.toString()
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.text = "+"+movieTicketBalanceBean.nickname
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)

                tvExpAdd.text = "+"+movieTicketBalanceBean.awardMovieTicket
                tvExpAddUnit.visibility =View.VISIBLE
                // Same rule as the experience row: currMovieTicket 10 with awardMovieTicket 3
                // shows 7, then counts up to 10.
                tvTicketNum.text = (movieTicketBalanceBean.currMovieTicket -
                        movieTicketBalanceBean.awardMovieTicket).toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if(movieTicketBalanceBean.awardMovieTicket>0){
                    animateTicketBalance(
                        llTicketNum,ivTicketNum,tvTicketNum,
                        (movieTicketBalanceBean.currMovieTicket -
                                movieTicketBalanceBean.awardMovieTicket).toString(),
                        movieTicketBalanceBean.awardMovieTicket.toString(),
                        llExpAddTip,
                        ""
                    )
                }else{
                    toRect =null
                }
                if(movieTicketBalanceBean.awardBalance>0){
                    animateTicketBalance(llBalanceNum,ivBalanceNum,tvBalanceNum,
                        NumberUtils.formatNumber(
                            NumberUtils.subtractDecimal(movieTicketBalanceBean.avatar, movieTicketBalanceBean.nickname).toDouble()
                        ), movieTicketBalanceBean.nickname,llBalanceAddTip,"")
                }else{
                    fromRect =null
                }
            }

            // Clears the flight images left by the previous call. The flights never remove their
            // own views, so without this they would pile up in flAni.
            flAni.removeAllViews()

            // Three identical launches 0, 100 and 200 ms apart give a trail of three images per
            // kind of flight. Each call checks its own nulls, so a cleared rect skips that kind in
            // all three launches.
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                toRect,
                this,
                flAni,
                fromRect,
                0
            )
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                toRect,
                this,
                flAni,
                fromRect,
                100
            )
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                toRect,
                this,
                flAni,
                fromRect,
                200
            )
        }

    }
    /**
     * Builds up to two kinds of flight. The first moves an experience or ticket image from
     * fromRect to toRect over 800 ms. The second moves a red-pocket image from fromRect2 to
     * fromRect3 over 500 ms. Each image starts at its source size inside flAni, moves by
     * translation and scales down to zero, all after the given delay.
     */
    private fun startIvMoveTickectBalanceAni(
        fromRect: IntArray?,
        fromRect2: IntArray?,
        toRect: IntArray?,
        view: DramaBalanceView1,
        flAni: ViewGroup,
        fromRect3: IntArray?,
        delay: Long
    ) {
        // Both positions must be non-null; startFlyAnimation nulls toRect when the award for that
        // row is zero.
        if(fromRect!=null&&toRect!=null){
            // The flag is queried again here only to choose the drawable for the first kind of
            // flight.
            DramaDataCenter.primaryCallback.checkWithdrawable {

                val imageView = ImageView(view.context)

                // Width and height come from indices 2 and 3 of the source rect.
                val params = LayoutParams(fromRect[2],fromRect[3])

                imageView.scaleType =ImageView.ScaleType.FIT_XY
                if(it){
                    imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                }else{
                    imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }


                flAni.addView(imageView, params)

                val startX = fromRect[0].toFloat()
                // The end position offsets the target by half the size difference so the centres
                // line up. A source 100 wide and a target at x 200 that is 60 wide give endX 180;
                // its centre at 230 matches the target centre.
                val endX = toRect[0].toFloat()-(fromRect[2]-toRect[2])/2f

                val startY = fromRect[1].toFloat()
                val endY = toRect[1].toFloat()-(fromRect[3]-toRect[3])/2f


                // Placed at the source before the set starts, because the update listeners do not
                // run until the start delay has passed.
                imageView.translationX = startX
                imageView.translationY = startY

                val set = AnimatorSet()
                set.playTogether(
                    ValueAnimator.ofFloat(startX, endX).apply {
                        // Only X uses overshoot, so the image swings past the target sideways and
                        // settles back while Y moves linearly.
                        interpolator = OvershootInterpolator()
                        duration = 800
                        addUpdateListener {
                            imageView.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(startY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener {
                            imageView.translationY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener {
                            imageView.scaleX = it.animatedValue as Float
                            imageView.scaleY = it.animatedValue as Float

                        }
                    },

                    )
                set.startDelay = delay
                set.start()

            }

        }


        // The red-pocket flight ignores the flag and uses the same centring math as the first,
        // with fromRect3 as its target.
        if(fromRect2!=null&&fromRect3!=null){
                val imageView = ImageView(view.context)

                val params = LayoutParams(fromRect2[2],fromRect2[3])

                imageView.scaleType =ImageView.ScaleType.FIT_XY
                imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)


                flAni.addView(imageView, params)

                val startX = fromRect2[0].toFloat()
                val endX = fromRect3[0].toFloat()-(fromRect2[2]-fromRect3[2])/2f

                val startY = fromRect2[1].toFloat()
                val endY = fromRect3[1].toFloat()-(fromRect2[3]-fromRect3[3])/2f


                imageView.translationX = startX
                imageView.translationY = startY

                val set = AnimatorSet()
                set.playTogether(
                    ValueAnimator.ofFloat(startX, endX).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500
                        addUpdateListener {
                            imageView.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(startY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            imageView.translationY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            imageView.scaleX = it.animatedValue as Float
                            imageView.scaleY = it.animatedValue as Float

                        }
                    },

                    )
                set.startDelay = delay
                set.start()


        }



    }
    /**
     * Fades the row in, pulses its icon, counts the text from text up by text1, and fades the row
     * out; separately it slides the tip up. Timeline in ms: fade-in 0–150, count 0–200, pulse
     * 500–700, fade-out 1800–1950, tip 400–1600.
     */
    private fun animateTicketBalance(
        llTicketNum: View,
        ivTicketNum: View,
        tvTicketNum: TextView,
        text: String,
        text1: String,
        llExpAddTip: View?,
        s: String,
    ) {
        val rootView = llTicketNum
        // Cancelling this row's old set first stops an earlier fade-out from hiding the row
        // partway through the new run.
        val set: AnimatorSet? = animatorSets[rootView]
        set?.cancel()
        val animatorSet = AnimatorSet();
        rootView.visibility = View.VISIBLE
        animatorSet.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener {
                    rootView.alpha = it.animatedValue as Float

                }
            },
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                // One repeat plays 1→1.2→1 twice at 100 ms each.
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener {
                    ivTicketNum.scaleX = it.animatedValue as Float
                    ivTicketNum.scaleY = it.animatedValue as Float

                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                // The end listener writes the exact sum, because the per-frame values below are
                // fitted to the length of text.
                addListener(TextRevealListener(text, text1, tvTicketNum, s))
                addUpdateListener {
                    // Each frame shows text plus text1 times the fraction, then fits the result to
                    // the length of text. Shorter results get zeros appended ('10' for text '100'
                    // becomes '100'), and longer ones are cut ('105.3' becomes '105'), so the
                    // counter width stays steady while it counts.
                    tvTicketNum.text =
                        NumberUtils.addFormatted(
                            text,
                            NumberUtils.multiplyDecimal(text1, it.animatedValue.toString()).toString()
                        ).let { result ->
                            val length = text.length
                            // pad with zeros or cut back to the length of the starting text
                            (length-result.length).let{ diff ->
                                if(diff>0){
                                    var t = diff
                                    var padded = result
                                    while(t!=0){
                                        padded += "0"
                                        t--;
                                    }
                                    padded
                                }else{
                                    result.substring(0,length)
                                }
                            }
                        } +  s
                }

            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1800
                duration = 150
                addUpdateListener {
                    rootView.alpha = it.animatedValue as Float

                }
            },
        )
        // Stored before start so a later call can cancel it by row.
        animatorSets[rootView] = animatorSet;
        animatorSet.start()
        // The tip starts invisible and dp64 below its place. After 400 ms it fades in, slides up
        // to 0 over 1000 ms and fades out.
        llExpAddTip?.let { tip ->
            tip.alpha = 0.0f
            tip.visibility = View.VISIBLE
            tip.translationY = dp64
            val set2: AnimatorSet? = animatorSets[tip]
            set2?.cancel()
            val animatorSet2 = AnimatorSet();
            animatorSet2.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        tip.alpha = it.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        tip.translationY = it.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        tip.alpha = it.animatedValue as Float
                    }
                }
            )
            animatorSet2.setStartDelay(400)
            animatorSets[tip] = animatorSet2;
            animatorSet2.start()
        }
        }

    /**
     * When the count animation ends, writes the sum of initialText and appendText from
     * NumberUtils.addFormatted followed by tvTicketNunmUnit, without the length fitting the update
     * listener applies.
     */
    class TextRevealListener(
        private val initialText: String,
        private val appendText: String,
        private val countText: TextView,
        private val tvTicketNunmUnit: String
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // 这里更新 TextView，使其显示变化后的文本
            val currentText = NumberUtils.addFormatted(initialText, appendText)
            countText.text = currentText+tvTicketNunmUnit
        }
    }

    /**
     * Cancels every stored set so no update listener keeps writing to child views after this view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSets.forEach {
            it.key
            it.value.cancel()
        }
    }
}
