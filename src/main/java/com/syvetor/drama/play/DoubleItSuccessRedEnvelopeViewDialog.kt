/*
 * Shows a success dialog that cannot be cancelled, with the envelope total and the user's overall
 * balance. Both buttons read the pocket view's on-screen rect, dismiss the dialog and hand the
 * rect to their callback. onStart() writes the total from progressRedpackBean, then asks
 * DramaDataCenter for config to fill in the balance and the amount still missing to reach the
 * withdrawal minimum.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Must be set before show(), since onStart() reads totalAmount from it; when null, the total
     * text stays as laid out.
     */
    var progressRedpackBean: ProgressRedpack? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    private val ivRedPocket: View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc: TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The rect is taken before dismiss(), while the view is still laid out; null reaches
            // the callback if the pocket view is absent.
            val rect = ivRedPocket?.let {
                return@let ViewRectHelper.getViewRect(it)
            }
            dismiss()
            closeRunnable?.invoke(rect)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let {
                return@let ViewRectHelper.getViewRect(it)
            }
            dismiss()
            goRunnable?.invoke(rect)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.apply {
            tvBalanceNum?.text = "${NumberUtils.formatNumber(totalAmount)}"
        }


        DramaDataCenter.instance.loadConfig {
            //余额
            val showBalance = it.showBalance
            tvTotalBalanceNum?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + "$showBalance"

            //差多少开现金
            val withdrawMinMoney = it.withdrawMinMoney
            // Subtraction goes through decimal strings, withdrawMinMoney minus showBalance. For
            // example, a minimum of 30 and a balance of 12.5 give 17.5, which is positive, so the
            // hint shows it between two decoded text pieces.
            val differenceValue = NumberUtils.subtractDecimal(withdrawMinMoney.toString(), showBalance)
            if (differenceValue.toDouble() > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + NumberUtils.formatNumber(differenceValue.toDouble()) + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            } else {
                // A balance at or above the minimum gives zero or less, so the hint is blanked.
                tvTotalBalanceDesc?.text = ""
            }

        }

    }
}
