/*
 * Loads one draw-feed ad from the bytedance open ad SDK and shows it through the parent bidding
 * loader. startLoad asks the SDK for ads using a slot from buildAdSlot. On success it keeps the
 * first ad, wraps it as nativeAdData and notifies adListener; an error or an empty result moves on
 * through loadNext and records a failure. doShow, getAdInfoJson and getBidToken rely on state and
 * slots from the parent. doShow and getAdInfoJson only work after a successful load, and destroy
 * releases the SDK ad before the parent's own cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class TTDrawFeedAdLoader extends CsjBiddingLoader {

    /**
     * Set only on a successful load. doShow and getAdInfoJson dereference it without a null check,
     * while destroy does check it.
     */
    private TTDrawFeedAd drawFeedAd;

    public TTDrawFeedAdLoader(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adWorkerListener,
                              AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigBean, adWorkerListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser details for bidding are the JSON read out of the SDK ad object.
        return getAdInfoJson();
    }

    @Override
    protected String getBidToken() {
        // The token is requested for a slot built fresh by buildAdSlot, the same builder that
        // startLoad uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }

    @Override
    protected void startLoad(){
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The next loader is started first, and only then is the failure recorded. The
                // record holds the code, a decoded separator and the SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) +  msg);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list is handled like an error: move on to the next loader, then
                // record the failure.
                if (list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is used; any others in the list are ignored.
                drawFeedAd = list.get(0);

                Map<String, Object> mediaExtra = drawFeedAd.getMediaExtraInfo();
                applyRequestIds(mediaExtra);

                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is assigned before onAdLoaded fires, so the listener finds the
                // wrapper already in place.
                nativeAdData = new TTNativeAdWrapper(drawFeedAd, adListener, TTDrawFeedAdLoader.this);
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // A parent result that is already a VideoDrawStyle is kept. With no params or no banner
        // container, the parent's render is returned unchanged.
        INativeAdRender newRender = super.wrapperRender(render);
        if(newRender instanceof VideoDrawStyle){
            return newRender;
        }
        ViewGroup bannerContainer = null ;
        if(params != null){
            bannerContainer = params.getBannerContainer();
        }
        if(bannerContainer == null){
            return newRender;
        }
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        if (params.getDrawVideoBtnColors() != null){
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        // A text colour of 0 counts as unset and leaves the style's default in place.
        if (params.getDrawVideoBtnTextColor() != 0){
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return videoDrawStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        if(activity != null){
            // A null activity skips only the download-activity hookup; rendering still happens.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    // Reads the ad's JSON data through an internal field of the SDK's ad class via reflection.
    protected JSONObject getAdInfoJson() throws Throwable {
       // Walks two superclasses up from the ad's runtime class to find the field. If that
       // hierarchy differs, this throws NoSuchFieldException, and a null drawFeedAd throws
       // NullPointerException.
       Field declaredField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
       declaredField.setAccessible(true);
       Object o = declaredField.get(drawFeedAd);
       // Calls a no-argument method declared on the field's value and casts the result. Anything
       // other than a JSONObject throws ClassCastException.
       return (JSONObject) o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(o);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even when no ad was ever loaded.
        if (drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
    }
}
