/*
 * Starts a WeChat payment through the Tencent open SDK and turns its responses into status codes.
 * pay stores the caller's callback in WxPayManager before sending. If the installed app is too old
 * or sendReq fails, pay reports an ERROR result at once through the manager's result listener and
 * then clears the callback. parsePayResult maps a BaseResp to a PayStatus code and message, and
 * postPayResult broadcasts them as a PayEvent on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * The API object is created with signature checking off. The callback is stored before any
     * check, and both failure paths clear it only after reporting their result.
     */
    public static void pay(Activity context, WxPayParams params, WxPayCallback callback) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, params.appId, false);
        WxPayManager.getInstance().setCallback(callback);
        // Minimum WeChat API level that supports payment
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            // Each PayReq field is copied from params unchanged; the values must already be the
            // ones the payment order was prepared with.
            PayReq req = new PayReq();
            req.appId = params.appId;
            req.partnerId = params.partnerId;
            req.prepayId = params.prepayId;
            req.packageValue = params.packageValue;
            req.nonceStr = params.nonceStr;
            req.timeStamp = params.timeStamp;
            req.sign = params.sign;
            // A false return means the request never reached the app, so no later response will
            // arrive to report a result.
            if (!api.sendReq(req)) {
                WxPayManager.getInstance().getResultListener().onResult(Pair.create(PayEvent.PayStatus.ERROR, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getResultListener().onResult(Pair.create(PayEvent.PayStatus.ERROR, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            // Only the unsupported-version path also shows a toast.
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Responses of any type other than a pay response keep ERROR and the default message. For pay
     * responses: ERR_OK gives SUCCESS, ERR_USER_CANCEL gives CANCELLED, ERR_COMM gives FAILED, and
     * any other code stays ERROR. Example: a user cancel returns (1, cancel text).
     */
    public static Pair<Integer, String> parsePayResult(BaseResp resp) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        int type = PayEvent.PayStatus.ERROR;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    type = PayEvent.PayStatus.SUCCESS;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    type = PayEvent.PayStatus.CANCELLED;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    type = PayEvent.PayStatus.FAILED;
                    break;
                default:
                    // A null or empty errStr falls back to a fixed message; otherwise the SDK's
                    // own text is passed through.
                    if (resp.errStr == null || "".equals(resp.errStr)) {
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        result = resp.errStr;
                    }
            }
        }
        return Pair.create(type, result);
    }

    public static void postPayResult(int type, String result) {
        // The event's data field is left null; only type and message are filled.
        PayEvent event = new PayEvent();
        event.type = type;
        event.message = result;
        EventBus.getDefault().post(event);
    }

}
