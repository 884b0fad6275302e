/*
 * Shows a modal reward dialog that fills in an award amount and the account balance. Both buttons
 * dismiss it and pass the red-pocket view's on-screen rectangle to a caller-supplied callback.
 * Callers set awardNumber and the callbacks before it starts, and onStart then loads config to
 * fill the balance lines.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(
        context,
        R.style.drama_common_animation_dialog2
    ) {

    /**
     * Lazy lookups resolve on first access, after the layout is set; results may be null and are
     * used through safe calls.
     */
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    var awardNumber: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The rectangle is taken before dismiss() and is null if the view was not found.
            val rect = ivRedPocket?.let { it1 -> ViewRectHelper.instance.getViewRect(it1) }
            dismiss()
            closeRunnable?.invoke(rect)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { it1 -> ViewRectHelper.instance.getViewRect(it1) }
            dismiss()
            goRunnable?.invoke(rect)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null awardNumber leaves the layout's own text in place.
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }
        DramaDataCenter.getInstance().loadConfig {
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.showBalance}"
            // payOut comes from the minimum withdrawal and the shown balance; only a value above
            // zero is shown, and zero or below clears the description.
            val payOut = NumberUtils.subtractDecimal(it.withdrawMinMoney.toString(), it.showBalance)
            if (payOut.toDouble() > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberUtils.formatNumber(payOut.toDouble())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
