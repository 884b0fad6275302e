/*
 * Wraps the coin and withdrawal calls of the reward SDK behind the CoinService interface: fetching
 * coin configs, changing a user's coins (with ad record data when one is cached), reading coin
 * info and records, and withdrawing to a bound WeChat or Alipay account. Each overridden service
 * method hands a lambda to runWhenLoggedIn, which calls a private method that issues a request
 * through coinApi or withdrawApi. The response listeners parse the JSON with fastjson and pass the
 * result to deliverResult or the VolleyError to deliverErrorAsync, which post the caller's
 * callback through MainThreadPoster. Both request clients are built in the constructor from
 * AdCoreContext.getContext(), so that context must be ready before getInstance is first called.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdRecordCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinService {


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization ensures only one is created even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }

    public static CoinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Client for the coin endpoints: configs, coin operations, coin info and the list read by
     * fetchCoinRecords.
     */
    private final GiftSignedRequest coinApi;
    /**
     * Client for record listings and both withdrawal requests.
     */
    private final WithdrawNetController withdrawApi;

    /**
     * The constructor is public, so a direct new CoinManager() builds its own pair of clients
     * separate from the singleton's.
     */
    public CoinManager() {
        coinApi = new GiftSignedRequest(AdCoreContext.getContext());
        withdrawApi = new WithdrawNetController(AdCoreContext.getContext());
    }


    // Runs the action once a user id is known, logging in by ad head first if needed.
    private void runWhenLoggedIn(Runnable action) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // With no IUserService registered, the action is dropped, so neither of the caller's
        // callbacks is invoked.
        if (userService == null) {
            return;
        }
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        // A login is started only when there is no stored user or the stored user has no id;
        // otherwise the action runs at once on the calling thread.
        if (userInfo == null || userInfo.getUserId() == null) {
            userService.loginByAdHead((result) -> {
                runOnLoginSuccess(action, result);
            }, (error) -> {
                runOnLoginError(action, error);
            });
            return;
        }
        action.run();
    }

    /**
     * The login error is not passed on, so the caller only hears of a failure through the action's
     * own request.
     */
    private static void runOnLoginError(Runnable action, VolleyError error) {
        action.run(); // Continue even if login fails
    }

    /**
     * The login result is not inspected; any result that reaches the success listener lets the
     * action run.
     */
    private static void runOnLoginSuccess(Runnable action, WxUserLoginResult result) {
        action.run();
    }


    /**
     * Reads a list of configs from the response field named by the decoded key and parses it into
     * CoinConfig objects.
     */
    private void fetchCoinConfigList(CallBackErrorListener errorCallback, CallBackListener<List<CoinConfig>> successCallback) {
        coinApi.postPlain(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                String content = response.optString(StringDecoder.decode(new byte[0], new byte[0]));
                // The parsed list goes to the success callback as it is, so a null list from
                // fastjson also reaches onSuccess.
                List<CoinConfig> configs = JSON.parseArray(content, CoinConfig.class);
                deliverResult(configs,errorCallback,successCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverErrorAsync(error,errorCallback);
            }
        });
    }

    /**
     * The public methods take (onSuccess, onError) while the private helpers take (errorCallback,
     * successCallback); keep this swap when adding calls.
     */
    @Override
    public void fetchCoinConfigs(CallBackListener<List<CoinConfig>> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> {
            fetchCoinConfigList(onError, onSuccess);
        });
    }


    /**
     * Overloads the public fetchCoinConfig and differs only in callback order. The lambda in the
     * public method calls this one, so swapping its arguments would resolve to the public method
     * and start another login check.
     */
    private void fetchCoinConfig(String configId, CallBackErrorListener errorCallback, CallBackListener<CoinConfig> successCallback) {
        coinApi.postWithKey(configId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                JSONObject contentJson = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
                // String.valueOf turns a missing object into the text "null" instead of throwing,
                // and that text is handed to fastjson.
                CoinConfig config = JSON.parseObject(String.valueOf(contentJson), CoinConfig.class);
                deliverResult(config,errorCallback,successCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverErrorAsync(error,errorCallback);
            }
        });
    }

    @Override
    public void fetchCoinConfig(String configId, CallBackListener<CoinConfig> onSuccess, CallBackErrorListener onError) {

        runWhenLoggedIn(() -> {
            this.fetchCoinConfig(configId, onError, onSuccess);
        });
    }


    /**
     * Picks between two request kinds. When a cached ad record matches recordId, its placement,
     * eCPM, position type, source and position id are sent along; otherwise only operation, amount
     * and seconds are sent.
     */
    @Override
    public void operateCoinWithNote(String operation, int amount, Double seconds, String recordId, CallBackListener<OperateCoinInfo> onSuccess, CallBackErrorListener onError) {

        // The cache lookup runs before recordId is checked, so get receives null when no record id
        // is given. The ad branch is taken only when recordId and the cached bean are both
        // non-null.
        StatisticsAdBean adBean = AdRecordCache.getInstance().get(recordId);
        if (recordId != null && adBean != null) {
            // The bean's fields are copied now, before any login, so the request carries the
            // values cached at call time even if the cache changes during login.
            String placementId = adBean.getPlacementId();
            double ecpm = adBean.getTrueEcpm();
            // The numeric position type is sent as text through the adType parameter.
            String positionType = String.valueOf(adBean.getAdPositionType());
            String platformId = adBean.getSourceId();
            String platformPosId = adBean.getAdPosId();
            runWhenLoggedIn(() -> {
                fetchOperateCoinWithAd(operation, amount, seconds, recordId, ecpm, placementId, positionType, platformId, platformPosId, onError, onSuccess);
            });
            return;
        }
        runWhenLoggedIn(() -> {
            this.fetchOperateCoin(operation, amount, seconds, onError, onSuccess);
        });
    }

    private void fetchOperateCoin(String operation, int amount, Double seconds, CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback) {
        coinApi.postEncryptedRecord(operation, amount, seconds, (JSONObject response) -> onOperateCoinFetched(errorCallback,successCallback,response), (VolleyError error) -> onOperateCoinFetchError(errorCallback,error));
    }

    /**
     * Parses the operation result from one response field, then fills actualCoin from a separate
     * nested object when that object is present.
     */
    private void onOperateCoinFetched(CallBackErrorListener errorCallback,CallBackListener<OperateCoinInfo> successCallback,JSONObject response) {
        String content = response.optString(StringDecoder.decode(new byte[0], new byte[0]));
        OperateCoinInfo info = JSON.parseObject(content, OperateCoinInfo.class);
        JSONObject rateJson = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if(rateJson!=null){
            // If the nested object lacks this field or it is not a number, optDouble returns the
            // default, so actualCoin becomes -1; without the nested object actualCoin keeps the
            // parsed value.
            info.setActualCoin(rateJson.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1));
        }
        deliverResult(info,errorCallback,successCallback);
    }

    private void onOperateCoinFetchError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    /**
     * Same as fetchOperateCoin, but through postEncryptedDetails with the ad record fields added.
     */
    private void fetchOperateCoinWithAd(String operation, int amount, Double seconds, String recordId, double ecpm, String placementId, String adType, String platformId, String platformPosId, CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback) {
        coinApi.postEncryptedDetails(operation, amount, seconds, recordId, ecpm, placementId, adType, platformId, platformPosId, (JSONObject response) -> onOperateCoinWithAdFetched(errorCallback, successCallback, response), (VolleyError error) -> onOperateCoinWithAdFetchError(errorCallback, error));
    }

    /**
     * Parses the response the same way as onOperateCoinFetched, including the -1 default for
     * actualCoin.
     */
    private void onOperateCoinWithAdFetched(CallBackErrorListener errorCallback,CallBackListener<OperateCoinInfo> successCallback,JSONObject response) {
        String content = response.optString(StringDecoder.decode(new byte[0], new byte[0]));
        OperateCoinInfo info = JSON.parseObject(content, OperateCoinInfo.class);
        JSONObject rateJson = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if(rateJson!=null){
            info.setActualCoin(rateJson.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1));
        }
        deliverResult(info,errorCallback,successCallback);
    }

    private void onOperateCoinWithAdFetchError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }


    /**
     * Uses postEncryptedSimple, a different request from fetchOperateCoin's postEncryptedRecord,
     * even though the arguments match.
     */
    private void requestOperateCoin(String operation, int amount, Double seconds, CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback) {
        coinApi.postEncryptedSimple(operation, amount, seconds, (JSONObject response) -> onRequestOperateCoinFetched(errorCallback, successCallback, response), (VolleyError error) -> onRequestOperateCoinError(errorCallback, error));
    }

    /**
     * Same parsing as onOperateCoinFetched.
     */
    private void onRequestOperateCoinFetched(CallBackErrorListener errorCallback,CallBackListener<OperateCoinInfo> successCallback,JSONObject response) {
        String content = response.optString(StringDecoder.decode(new byte[0], new byte[0]));
        OperateCoinInfo info =  JSON.parseObject(content, OperateCoinInfo.class);
        JSONObject rateJson = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if(rateJson!=null){
            info.setActualCoin(rateJson.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1));
        }
        deliverResult(info,errorCallback,successCallback);
    }

    private void onRequestOperateCoinError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    @Override
    public void operateCoin(String operation, int amount, Double multiplier, CallBackListener<OperateCoinInfo> onSuccess, CallBackErrorListener onError) {
        // The value named multiplier here travels in the seconds position of requestOperateCoin
        // and postEncryptedSimple.
        runWhenLoggedIn(() -> this.requestOperateCoin(operation, amount, multiplier, onError, onSuccess));
    }


    /**
     * Sends type and subType and returns the raw response object with no parsing.
     */
    private void fetchCoinData(String type, int subType, CallBackErrorListener errorCallback, CallBackListener<JSONObject> successCallback) {
        coinApi.postIntAndString(type, subType, (JSONObject response) -> onCoinDataFetched(errorCallback, successCallback, response), (VolleyError error) -> onCoinDataFetchError(errorCallback, error));
    }

    private void onCoinDataFetched(CallBackErrorListener errorCallback,CallBackListener<JSONObject> successCallback,JSONObject response) {
        deliverResult(response,errorCallback,successCallback);
    }

    private void onCoinDataFetchError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    @Override
    public void fetchCoinInfoJson(String type, int subType, CallBackListener<JSONObject> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.fetchCoinData(type, subType, onError, onSuccess));
    }


    /**
     * Overloads the public fetchUserCoinInfo by callback order; the string is passed straight to
     * postDirectKey.
     */
    private void fetchUserCoinInfo(String environment, CallBackErrorListener errorCallback, CallBackListener<UserCoinInfo> successCallback) {
        coinApi.postDirectKey(environment, (JSONObject response) -> onUserCoinInfoFetched(errorCallback, successCallback, response), (VolleyError error) -> onUserCoinInfoError(errorCallback, error));
    }

    private void onUserCoinInfoFetched(CallBackErrorListener errorCallback,CallBackListener<UserCoinInfo> successCallback,JSONObject response) {
        String content = response.optString(StringDecoder.decode(new byte[0], new byte[0]));
        // A missing field gives optString an empty string, which is handed to fastjson as the text
        // to parse.
        UserCoinInfo info = JSON.parseObject(content, UserCoinInfo.class);
        deliverResult(info,errorCallback,successCallback);
    }

    private void onUserCoinInfoError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    @Override
    public void fetchUserCoinInfo(String domain, CallBackListener<UserCoinInfo> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.fetchUserCoinInfo(domain, onError, onSuccess));
    }


    /**
     * Backs the public fetchCoinRecords and goes through coinApi.postKey, not withdrawApi.
     */
    private void fetchUserCoinList(String token, CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback) {
        coinApi.postKey(token, (JSONObject response) -> onUserCoinListFetched(errorCallback, successCallback, response), (VolleyError error) -> onUserCoinListError(errorCallback, error));
    }

    private void onUserCoinListFetched(CallBackErrorListener errorCallback,CallBackListener<JSONArray> successCallback,JSONObject response) {
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // delivered to onSuccess.
        JSONArray users = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        deliverResult(users,errorCallback,successCallback);
    }

    private void onUserCoinListError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    /**
     * Routes to fetchUserCoinList on coinApi, not to the private fetchCoinRecords below.
     */
    @Override
    public void fetchCoinRecords(String userId, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.fetchUserCoinList(userId, onError, onSuccess));
    }


    /**
     * Backs the public fetchCoinTasks through withdrawApi.fetchUserCoinRecords.
     */
    private void fetchUserCoinRecords(String userId, CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback) {
        withdrawApi.fetchUserCoinRecords(userId, (JSONObject response) -> onUserCoinRecordsFetched(errorCallback, successCallback, response), (VolleyError error) -> onUserCoinRecordsError(errorCallback, error));
    }

    private void onUserCoinRecordsFetched(CallBackErrorListener errorCallback,CallBackListener<JSONArray> successCallback,JSONObject response) {
        JSONArray records = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        deliverResult(records,errorCallback,successCallback);
    }

    private void onUserCoinRecordsError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    /**
     * Routes to fetchUserCoinRecords on withdrawApi.
     */
    @Override
    public void fetchCoinTasks(String paramId, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.fetchUserCoinRecords(paramId, onError, onSuccess));
    }


    /**
     * Overloads the public fetchCoinRecords by callback order and backs fetchCoinHistory. With the
     * arguments in (onError, onSuccess) order, the call in fetchCoinHistory resolves here; the
     * other order would call the public method, which uses a different endpoint.
     */
    private void fetchCoinRecords(String paramId, CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback) {
        withdrawApi.fetchCoinRecords(paramId, (JSONObject response) -> onCoinRecordsFetched(errorCallback, successCallback, response), (VolleyError error) -> onCoinRecordsError(errorCallback, error));
    }

    private void onCoinRecordsFetched(CallBackErrorListener errorCallback,CallBackListener<JSONArray> successCallback,JSONObject response) {
        JSONArray records = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        deliverResult(records,errorCallback,successCallback);
    }

    private void onCoinRecordsError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    @Override
    public void fetchCoinHistory(String coinType, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.fetchCoinRecords(coinType, onError, onSuccess));
    }


    /**
     * WeChat-only withdrawal: makes sure an account is bound, then sends the request.
     */
    @Override
    public void submitCoinAction(String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.ensureWxBindingThenFetch(id, amount, onSuccess, onError));
    }

    /**
     * Reads the user service again, without the null check that runWhenLoggedIn performs.
     */
    private void ensureWxBindingThenFetch(String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        IUserService userService = ServiceLocator.getService(IUserService.class);

        // An already bound account skips authorization and sends the withdrawal at once.
        if (userService.hasBindWxInfo()) {
            requestWxWithdraw(id, amount, onSuccess, onError);
        } else {
            AdCoreContext.authorizeWx(AdCoreContext.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // Only a non-null result with code 0 counts as authorized; any other code or a
                    // null result ends in an error with a decoded message.
                    if (result != null && result.getResultCode() == 0) {
                        requestWxWithdraw(id, amount, onSuccess, onError);
                    } else {
                        // The message is wrapped in a VolleyError so that it goes through the same
                        // CommonResp.dealByVolleyError conversion as network errors.
                        deliverErrorAsync(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), onError);
                    }
                }

                // Only onWxLoginAuthorizeResult drives the flow; this and onResp do nothing.
                @Override
                public void loginCallback(WxUserLoginResult result) {
                }

                @Override
                public void onResp(BaseResp resp) {
                }
            });
        }
    }


    private void requestWxWithdraw(String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        withdrawApi.requestWxWithdraw(id, amount, (JSONObject response) -> onWxWithdrawResponse(onError, onSuccess, response), (VolleyError error) -> onWxWithdrawError(onError, error));
    }

    /**
     * The server's code goes into CommonResp with an empty message and is delivered as a success,
     * whatever its value, so callers must check the code themselves.
     */
    private void onWxWithdrawResponse(CallBackErrorListener errorCallback,CallBackListener<CommonResp> successCallback,JSONObject response) {
        // A response without the field yields -2; for example {} becomes CommonResp(-2, "").
        int code = response.optInt(StringDecoder.decode(new byte[0], new byte[0]), -2);
        CommonResp resp = new CommonResp(code, "");
        deliverResult(resp,errorCallback,successCallback);
    }

    private void onWxWithdrawError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    /**
     * Unlike submitCoinAction, the type chooses the account kind and is forwarded to the
     * withdrawal request.
     */
    @Override
    public void postCoinRequest(int type, String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        runWhenLoggedIn(() -> this.ensureBindingThenWithdraw(type, id, amount, onSuccess, onError));
    }

    // 1 needs a bound WeChat account, 2 a bound Alipay account; other values do nothing.
    private void ensureBindingThenWithdraw(int type, String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        IUserService userService = ServiceLocator.getService(IUserService.class);

        // A type that is neither 1 nor 2 matches no branch, so no callback fires.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdraw(type, id, amount, onSuccess, onError);
            } else {
                AdCoreContext.authorizeWx(AdCoreContext.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        if (result != null && result.getResultCode() == 0) {
                            requestWithdraw(type, id, amount, onSuccess, onError);
                        } else {
                            deliverErrorAsync(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), onError);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                requestWithdraw(type, id, amount, onSuccess, onError);
            } else {

                // Alipay authorization needs a foreground activity; without one the caller gets an
                // error at once and no authorization starts.
                if (ActivityUtils.getTopActivity() == null) {
                    deliverErrorAsync(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), onError);
                    return;
                }

                AdCoreContext.authorizeAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(com.telmeno.core.base.beans.ali.a result) {
                        // The login result object is not inspected; reaching this callback is
                        // enough to send the withdrawal.
                        requestWithdraw(type, id, amount, onSuccess, onError);
                    }

                    @Override
                    public void onLoginFailure(String reason) {
                        // The failure reason from the Alipay callback is appended to the decoded
                        // message prefix.
                        deliverErrorAsync(new VolleyError(StringDecoder.decode(new byte[0], new byte[0]) + reason), onError);
                    }
                });
            }
        }
    }


    /**
     * Sends the type with the request so that one endpoint serves both account kinds.
     */
    private void requestWithdraw(int type, String id, String amount, CallBackListener<CommonResp> onSuccess, CallBackErrorListener onError) {
        withdrawApi.requestWithdraw(type, id, amount, (JSONObject response) -> onWithdrawResponse(onError, onSuccess, response), (VolleyError error) -> onWithdrawError(onError, error));
    }

    /**
     * Same handling as onWxWithdrawResponse: a missing code becomes -2, and every parsed response
     * goes to onSuccess.
     */
    private void onWithdrawResponse(CallBackErrorListener errorCallback,CallBackListener<CommonResp> successCallback,JSONObject response) {
        int code = response.optInt(StringDecoder.decode(new byte[0], new byte[0]), -2);
        CommonResp resp = new CommonResp(code, "");
        deliverResult(resp,errorCallback,successCallback);
    }

    private void onWithdrawError(CallBackErrorListener errorCallback,VolleyError error) {
        deliverErrorAsync(error,errorCallback);
    }

    /**
     * Every failure path in the class ends here, so error callbacks run through MainThreadPoster
     * and not directly in the Volley listener.
     */
    private void deliverErrorAsync(VolleyError responseError, CallBackErrorListener errorCallback) {
        MainThreadPoster.runOnMainThreadNow(() -> {
            notifyError(errorCallback, responseError);
        });
    }

    /**
     * A null listener means the error is dropped silently; the VolleyError is converted to
     * CommonResp before it is handed over.
     */
    private static void notifyError(CallBackErrorListener errorCallback, VolleyError responseError) {
        if (errorCallback != null) {
            errorCallback.onError(CommonResp.dealByVolleyError(responseError));
        }
    }

    /**
     * Only the success callback is used: the errorCallback argument is accepted but not called, so
     * a null or partial result still reaches onSuccess.
     */
    private <T> void deliverResult(T response,CallBackErrorListener errorCallback, CallBackListener<T> successCallback) {
        MainThreadPoster.runOnMainThreadNow(() -> {
            notifySuccess(successCallback, response);
        });
    }

    /**
     * Takes a raw CallBackListener so one static helper can serve every result type; a null
     * callback makes this do nothing.
     */
    private static void notifySuccess(CallBackListener callback, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
