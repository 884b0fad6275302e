/*
 * Wraps one loaded native ad of type T for the rendering layer and passes its lifecycle events to
 * an IAdListener. Subclasses supply the content getters, which toJson gathers into one JSON
 * object. Each report method hands a private notify method to MainThreadPoster, and that method
 * calls the listener only when one is set. Click binding has two stages: bindClickView runs a hook
 * at once, then posts registerClickViews 200 ms later on a main-looper Handler. That Handler is
 * shared with bindClickViews, which clears it and lets onBindClickViews run at most once per
 * holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the type of the ad object passed to the constructor; it is kept in adData for subclasses to
 * read.
 */
public abstract class AbstractAdHolder<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * May be null; each notify method checks it before calling, so a holder with no listener drops
     * its events without error.
     */
    protected IAdListener listener;
    protected T adData;
    protected INativeAdRender render;
    /**
     * Bound to the main looper, so posts from any thread run on the main thread; it holds the
     * delayed click registration until bindClickViews clears it.
     */
    protected Handler handler;
    protected List<String> keys;
    /**
     * Starts false and is set once by bindClickViews; no shown code resets it, so onBindClickViews
     * runs at most once per holder.
     */
    private boolean rendered;

    /**
     * The listener goes through setListener, so a subclass that overrides setListener also sees
     * this first value.
     */
    public AbstractAdHolder(T adData, IAdListener listener) {
        this.adData = adData;
        this.setListener(listener);
        this.handler = new Handler(Looper.getMainLooper());
        rendered = false;
    }

    public void setRender(INativeAdRender render) {
        long a = System.currentTimeMillis();
        this.render = render;
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not call the listener directly; it queues notifyShowed through
     * MainThreadPoster.runOnMainThread, as reportClick, reportClose and reportShowFailed do for
     * their own events.
     */
    public void reportShow() {
        long a = System.currentTimeMillis();
        MainThreadPoster.runOnMainThread(this::notifyShowed, false);
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With no listener set, this does nothing.
     */
    private void notifyShowed() {
        long a = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdShowed();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportClick() {
        long a = System.currentTimeMillis();
        MainThreadPoster.runOnMainThread(this::notifyClicked, false);
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        long a = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportClose() {
        long a = System.currentTimeMillis();
        MainThreadPoster.runOnMainThread(this::notifyClosed, false);
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClosed() {
        long a = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lambda captures error, so notifyShowFailed gets the same ErrorInfo even though it runs
     * later.
     */
    public void reportShowFailed(ErrorInfo error) {
        long a = System.currentTimeMillis();
        MainThreadPoster.runOnMainThread(() -> notifyShowFailed(error), false);
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyShowFailed(ErrorInfo error) {
        long a = System.currentTimeMillis();
        if (this.listener != null) {
            // Only listeners that also implement IAdListener2 receive the ErrorInfo. A plain
            // IAdListener gets the no-argument onAdShowFailed, and the error is dropped.
            if (this.listener instanceof IAdListener2) {
                ((IAdListener2) this.listener).onAdShowFailed(error);
            } else {
                this.listener.onAdShowFailed();
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onInit();

    /**
     * These content getters supply the values that toJson writes.
     */
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isVideo();

    public abstract int getLayoutId();

    public abstract String getAdSource();

    public abstract String getAdLogo();

    public abstract View getAdView();

    /**
     * The hook runs at once on the calling thread. Then, 200 ms later on the main thread,
     * nativeView is registered as the only click view. Example: a call at t=0 runs onBindClickView
     * now and bindClickViews at t=200. If bindClickViews is called directly at t=100, the t=200
     * task is cancelled.
     */
    public void bindClickView(ViewGroup adLayout, View nativeView) {
        long a = System.currentTimeMillis();
        onBindClickView(adLayout, nativeView);
        handler.postDelayed(() -> registerClickViews(nativeView, adLayout), 200);
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps nativeView in a one-element list and goes through the public bindClickViews, so the
     * once-only rule applies here too.
     */
    private void registerClickViews(View nativeView, ViewGroup adLayout) {
        long a = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeView);
        this.bindClickViews(adLayout, clickViews);
        AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending post on this holder's handler,
     * including a delayed registration queued by bindClickView. The first call sets rendered
     * before it runs the hook, and later calls only log a warning. Example: bindClickView at t=0
     * binds at t=200; a second bindClickView at t=500 only logs a warning at t=700.
     */
    public void bindClickViews(ViewGroup adLayout, List<View> clickViews) {
        long a = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        if (!rendered) {
            rendered = true;
            onBindClickViews(adLayout, clickViews);
        } else {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        long a = System.currentTimeMillis();
        IAdListener obj =  listener;
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public void setListener(IAdListener listener) {
        long a = System.currentTimeMillis();
        this.listener = listener;
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty default; subclasses override it to act as soon as bindClickView is called.
     */
    protected void onBindClickView(ViewGroup adLayout, View nativeView) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty default; subclasses override it to register clicks with their own ad object. It is
     * reached only on the first bindClickViews call.
     */
    protected void onBindClickViews(ViewGroup adLayout, List<View> clickViews) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each getter is called once, in this order. With Android's org.json, a null value makes put
     * remove the key, so a null getter result leaves that key out. A JSONException is swallowed,
     * and the object is returned holding whatever was put before the failure.
     */
    public JSONObject toJson() {
        long a = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(getImageUrls()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException ex) {
        }
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Returns the resource id R.id.tag_native_render; subclasses may override it to use a
     * different id.
     */
    protected int getNativeRenderTag() {
        long a = System.currentTimeMillis();
        int obj =  R.id.tag_native_render;
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * The base version returns null whatever nativeView holds; subclasses override it to return a
     * real container.
     */
    protected ViewGroup findContainer(ViewGroup nativeView) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /** The network's id of the loaded ad, when its SDK gives one. */
    public String getAdId() {
        return null;
    }

    /**
     * Returns null in the base class, as do getAdType, getAdPosition and getExtra; subclasses that
     * know these values override them.
     */
    public String getAdSlotId() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdType() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdPosition() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getExtra() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1695363089304L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
