/*
 * Serves as a JavaScript bridge plugin for a DWebView: pages call its annotated methods, which
 * either answer through a CompletionHandler or act on the app. The three query methods ask the
 * DramaDataCenter singleton for data and complete the handler with the result serialized by
 * fastjson whenever its callback fires. The message methods log the incoming JSON, read fields by
 * keys produced by StringDecoder, and pass the result on to the injected container, to the
 * WebNavigator state with an EventBus event, or to tab-mask events and navigation bar colours
 * chosen by the current page URL. onCreate must run first, because the stored fields start out
 * null.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.InjectJsContainer;
import com.syvetor.basis.componentprovider.web.WebViewPlugin;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaUrls;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BalanceRefreshEvent;
import unnamed.TabMaskEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class DramaWebInterface implements WebViewPlugin {

    /**
     * Set in onCreate and read on the UI thread by controlMainTabMask to learn which page sent the
     * message.
     */
    private DWebView dWebView;
    /**
     * Used only when it also implements TouchAreaListener; otherwise touch-area updates are
     * dropped.
     */
    private InjectJsContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectJsContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * Nothing is cleared here, so both fields keep their values.
     */
    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void dramaHistory(JSONObject msg, CompletionHandler<String> handler) {
        // The incoming message is ignored. The handler completes only when the data center invokes
        // this callback, and the list is sent to the page as a JSON array string.
        DramaDataCenter.Companion.getInstance().loadRelatedDramas(new Function1<List<? extends DramaProgress>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaProgress> dramaProgresses) {
                handler.complete(JSON.toJSONString(dramaProgresses));
                // A Java implementation of a Kotlin Function1 returning Unit must return
                // something, and null satisfies the signature.
                return null;
            }
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject msg, CompletionHandler<String> handler) {
        DramaDataCenter.Companion.getInstance().checkDataLoaded(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMember) {
                // The Boolean reaches the page as the JSON text true or false.
                handler.complete(JSON.toJSONString(isMember));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject msg, CompletionHandler<String> handler) {
        DramaDataCenter.Companion.getInstance().checkAllowed(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isAllow) {
                handler.complete(JSON.toJSONString(isAllow));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject msg) {
        // A null message does nothing and leaves the current touch areas unchanged.
        if (msg == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(msg.toString()));
        // Parsing runs on the bridge's calling thread; only delivery of the parsed list is posted
        // to the UI thread.
        List<DisableTouchAreaBean> disableTouchAreaBeans = com.alibaba.fastjson.JSONObject.parseArray(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        // The instanceof check runs inside the posted task, so it sees the container as it is when
        // the task executes.
        ThreadUtils.runOnUiThread(()->{
            //回调给TouchAreaListener
            if (injectJSContainer instanceof TouchAreaListener) {
                ((TouchAreaListener) injectJSContainer).onTouchAreasChanged(disableTouchAreaBeans);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject msg) {
        if (msg == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(msg.toString()));
        // optString returns an empty string for a missing key, so a message without this field
        // changes no state.
        String stateValue = msg.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(stateValue)) {
            // The state is stored before the comparison below, so every non-empty value is
            // recorded, including the one that also triggers a refresh.
            DramaWindowHolder.WebNavigator.getInstance().setState(stateValue);
            // Only this one state value also posts BalanceRefreshEvent to EventBus subscribers.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stateValue)) {
                EventBus.getDefault().post(new BalanceRefreshEvent());
            }
        }
    }

    @JavascriptInterface
    public void controlMainTabMask(JSONObject msg) {
        if (msg == null) {
            return;
        }
        // Guards calls made before onCreate has stored the webview.
        if (dWebView == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(msg.toString()));
        // Everything runs on the UI thread because Android requires WebView methods such as
        // getOriginalUrl to be called there.
        ThreadUtils.runOnUiThread(()->{
            String url = dWebView.getOriginalUrl();
            String stateValue = msg.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String toastValue = msg.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Missing fields fall back to defaults: no delay key means the action is scheduled
            // after 0 ms, and no toast-delay key gives 250 ms.
            long delay = msg.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            long toastDelay = msg.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 250);
            // The page URL picks the branch: privacy or feedback pages post tab-mask events, the
            // help page recolours the navigation bar, and any other URL does nothing.
            if(DramaUrls.INSTANCE.getPrivacyUrl().equals(url)||DramaUrls.INSTANCE.getFeedbackUrl().equals(url)){
                // An empty state is rejected before anything is scheduled.
                if (!TextUtils.isEmpty(stateValue)) {
                    ThreadUtils.runOnUiThreadDelayed(()->{
                        // One state value turns the mask on and another turns it off; any other
                        // value runs the delayed task without posting anything.
                        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stateValue)){
                            // The event carries the toast text, its delay and the page URL so
                            // subscribers know which page asked.
                            EventBus.getDefault().post(new TabMaskEvent(true, toastValue, toastDelay, url));
                        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stateValue)){
                            EventBus.getDefault().post(new TabMaskEvent(false, toastValue, toastDelay, url));
                        }
                    }, delay);
                }
            }else if(DramaUrls.INSTANCE.getHelpUrl().equals(url)){
                // This branch does not check for an empty state; values matching neither constant
                // leave the bar unchanged.
                ThreadUtils.runOnUiThreadDelayed(()->{
                    // The top activity is looked up when the delayed task runs, not when the
                    // message arrives.
                    Activity activity = ActivityUtils.getTopActivity();
                    // The play screen is skipped, so its navigation bar colour is never changed
                    // here.
                    if(activity!=null&&!(activity instanceof DramaPlayActivity)){
                        //修改navigationBar颜色
                        if(StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(stateValue)){
                            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000));
                        }else if(StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(stateValue)){
                            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff));
                        }
                    }
                }, delay);
            }
        });
    }
}
