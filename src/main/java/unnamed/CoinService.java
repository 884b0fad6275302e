/*
 * Declares the coin operations as an interface visible only inside this package. Every method is
 * void and delivers its outcome through the pair of listeners it is given: a typed
 * CallBackListener for the result and a CallBackErrorListener for failures. Some results arrive as
 * beans such as CoinConfig, OperateCoinInfo or UserCoinInfo, and others as raw org.json objects or
 * arrays that callers parse themselves.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币相关接口
 */
interface CoinService {
    /**
     * Takes the id and amount as strings plus an int type, and answers with a generic CommonResp
     * rather than a coin-specific bean.
     */
    void postCoinRequest(int type, String id, String amount, CallBackListener<CommonResp> callBack, CallBackErrorListener errorListener);
    void fetchCoinConfigs(CallBackListener<List<CoinConfig>> callBack, CallBackErrorListener errorListener);
    /**
     * Delivers an untyped JSONObject, unlike fetchUserCoinInfo, which yields a UserCoinInfo bean
     * for an o_id.
     */
    void fetchCoinInfoJson(String o_id, int type, CallBackListener<JSONObject> callBack, CallBackErrorListener errorListener);
    /**
     * The amount is an int while operation is a boxed Double, so the signature admits null for it;
     * operateCoinWithNote below takes the same arguments plus a currency string.
     */
    void operateCoin(String o_id, int amount, Double operation, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errorListener);
    void operateCoinWithNote(String o_id, int amount, Double operation, String currency, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errorListener);
    void fetchCoinConfig(String type, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener);
    void submitCoinAction(String id, String amount, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);
    void fetchUserCoinInfo(String o_id, CallBackListener<UserCoinInfo> callBack, CallBackErrorListener errorListener);
    void fetchCoinRecords(String o_id, CallBackListener<JSONArray> callBack, CallBackErrorListener errorListener);
    void fetchCoinTasks(String o_id, CallBackListener<JSONArray> callBack, CallBackErrorListener errorListener);
    void fetchCoinHistory(String o_id, CallBackListener<JSONArray> callBack, CallBackErrorListener errorListener);
}
