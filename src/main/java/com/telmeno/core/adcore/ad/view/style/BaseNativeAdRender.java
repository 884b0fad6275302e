/*
 * Binds an ad holder's data into an inflated native-ad layout and registers its clickable views
 * with the holder. The constructor inflates the container from getAdContainerLayout and wires a
 * BannerImageRender onto the banner image view. Setters such as setExtraInfos, setShakeEnable and
 * setAdStyle store state that setNativeDate later reads. setNativeDate fills the title,
 * description, discount text, ad tag, button, banner and icon, and can add a shake layer. It then
 * tags the click target and hands it, with the collected click views, to the holder. Subclasses
 * supply the concrete views by overriding the getters, and most steps skip a view whose getter
 * returns null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractAdHolder;
import unnamed.ViewVisibilityUtils;
import unnamed.ImageLoaderUtils;
import unnamed.AppLogger;

/**
 * Keeps render state shared between the setters and setNativeDate. Configure an instance first
 * (extra infos, shake, style) and then bind it, because setNativeDate reads those fields only at
 * call time and does not re-run when they change later.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    /**
     * Root view inflated from getAdContainerLayout and not attached to the parent passed to the
     * constructor; getAdContainer returns it cast to whatever ViewGroup type the caller asks for.
     */
    protected ViewGroup mAdContainer;
    /**
     * Holds the application context, so keeping it does not hold on to the caller's Activity;
     * inflation uses the original context instead.
     */
    private Context mContext;
    protected BannerRender mBannerRender;
    /**
     * Read only by setNativeDate and false by default, so no shake layer is added unless
     * setShakeEnable(true) runs before binding.
     */
    private boolean enableShakeView;
    protected boolean wrapHeight;
    /**
     * Because this constant is true, the button text is set whenever getBtnTV returns a view.
     */
    protected static final boolean SHOW_BUTTON = true;
    /**
     * appName and developerName come from setExtraInfos and serve as fallback text when the holder
     * has no title or description.
     */
    private String appName;
    private String developerName;
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;
    boolean needDisplayMarquee;
    boolean mEnableDownloadGuide;
    /**
     * Compared against 51 in setNativeDate to choose the overlay path when no shake container
     * exists.
     */
    private int adStyle;

    public BaseNativeAdRender(Context context, ViewGroup parent){
        mContext = context.getApplicationContext();
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params without adding it, so the caller must attach it. This has to happen before
        // initBannerRender, because getBannerIV looks up views inside this container.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).
                inflate(getAdContainerLayout(), parent, false);
        // Runs from the constructor, so an overriding getBannerIV executes before the subclass's
        // own field initializers and constructor body; it must rely only on mAdContainer.
        initBannerRender();
    }

    protected void initBannerRender(){
        long start = System.currentTimeMillis();
        ImageView bannerIV = getBannerIV();
        // With no banner image view, mBannerRender stays null and setNativeDate skips banner
        // rendering.
        if(null != bannerIV){
            BannerRender render = new BannerImageRender(bannerIV);
            setBannerRender(render);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnable(boolean enable){
        long start = System.currentTimeMillis();
        enableShakeView = enable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdStyle(int style){
        long start = System.currentTimeMillis();
        adStyle = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long start = System.currentTimeMillis();
        this.wrapHeight = wrapHeight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) mAdContainer;
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContext;
    }

    /**
     * Returns null by default, so no icon is loaded and the icon is left out of the click views;
     * styles that have an icon override this.
     */
    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null by default, which sends a shake-enabled render either to the overlay path (adStyle 51)
     * or to no shake layer at all.
     */
    public ViewGroup getShakeContainer(){
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Protected so a subclass can swap in another BannerRender in place of the BannerImageRender
     * built in initBannerRender.
     */
    protected void setBannerRender(BannerRender render){
        long start = System.currentTimeMillis();
        mBannerRender = render;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setExtraInfos(Map<String,String> infos){
        long start = System.currentTimeMillis();
        // A null or empty map leaves the previous appName and developerName unchanged; a non-empty
        // map that lacks a key sets that field to null.
        if(infos!=null && infos.size()>0){
            appName = infos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName=infos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})+appName
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+developerName);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BannerRender getBannerRender(){
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBannerRender;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long start = System.currentTimeMillis();
        mEnableDownloadGuide = enable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null by default, so the discount step in setNativeDate is skipped unless a subclass supplies
     * a view.
     */
    protected TextView getAdDiscountTV(){
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> holder) {
        long start = System.currentTimeMillis();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null holder returns before any view is touched, so the views keep whatever an earlier
        // bind put in them.
        if (holder == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(getTitle(holder));
        }
        TextView adDiscountTV = getAdDiscountTV();
        if (adDiscountTV!=null){
            // The text shown here is the holder's getAdSlotId value; an empty or null value hides
            // the view with GONE so it takes no space.
            String desc = holder.getAdSlotId();
            if(TextUtils.isEmpty(desc)) {
                adDiscountTV.setVisibility(View.GONE);
            }else{
                adDiscountTV.setVisibility(View.VISIBLE);
                adDiscountTV.setText(desc);
            }
        }
        // A non-zero local resource id takes precedence over a remote logo URL; with neither, the
        // tag view is hidden.
        if(holder.getLayoutId() != 0){
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null){
                adTagIV.setImageResource(holder.getLayoutId());
            }
            ViewVisibilityUtils.show(adTagIV);
        }else if (!TextUtils.isEmpty(holder.getAdLogo())){
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null){
                ImageLoader.getInstance().displayImage(holder.getAdLogo(), adTagIV, ImageLoaderUtils.
                        getDefaultOptions());
            }
            ViewVisibilityUtils.show(adTagIV);
        }else{
            ViewVisibilityUtils.hide(getAdTagIV());
        }
        TextView adDownLoadTV = getBtnTV();
        if (adDownLoadTV != null && SHOW_BUTTON){
            adDownLoadTV.setText(holder.getButtonText());
        }
        TextView desTV = getDesTV();
        if (desTV != null){
            desTV.setText(getDesc(holder));
        }
        // Banner content is delegated to mBannerRender, which exists only when initBannerRender
        // found a banner image view or a subclass set one.
        if(null != mBannerRender){
            mBannerRender.render(holder);
        }
        // Inflating with attachToRoot true adds the shake layer as a child of the supplied
        // container, so each bind with shake enabled inflates a new layer into it.
        if(enableShakeView){
            ViewGroup shakeContainer = getShakeContainer();
            if(null != shakeContainer){
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer,shakeContainer,true);
            }else if(adStyle== 51){
                addShakeViewWhenCustomRender();
            }

        }

        ImageView iconIV = getIconIV();
        if (iconIV != null) {
            // Falls back to the first image URL when the icon URL is empty; for example, iconUrl
            // null and images [a, b] loads a. Only a null url hides the view, so iconUrl "" with
            // no images leaves url as "" and the view visible.
            String url = holder.getIconUrl();
            if(TextUtils.isEmpty(url)){
                List<String> images = holder.getImageUrls();
                if(images != null && images.size() > 0){
                    url=images.get(0);
                }
            }
            if (url != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, iconIV, ImageLoaderUtils.
                        getDefaultOptions());
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
                iconIV.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup bannerContainer = getBannerContainer();
        if (bannerContainer == null) {
            // the styles without a banner (multi-image, icon only) bind the whole ad
            bannerContainer = getAdContainer();
        }
        // Tags the click target with the layout id and this render, so code that holds only the
        // view can find both.
        bannerContainer.setTag(R.id.tag_layout_id,getAdContainerLayout());
        bannerContainer.setTag(R.id.tag_native_render,this);
        List<View> otherClickViews = getClickViews();

        ViewGroup selfContainer = getAdContainer();
        // The holder receives this render and then two bindings: the click target with this
        // render's root view, and the click target with the extra click views.
        holder.setRender(this);
        holder.bindClickView(bannerContainer,selfContainer);
        holder.bindClickViews(bannerContainer, otherClickViews);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the holder's title first, then appName, then developerName. The result is null if all
     * of them are empty, and TextView.setText then shows empty text.
     */
    private String getTitle(AbstractAdHolder<?> holder){
        long start = System.currentTimeMillis();
        String title = holder.getTitle();
        if(TextUtils.isEmpty(title)){
            title = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    private String getDesc(AbstractAdHolder<?> holder){
        long start = System.currentTimeMillis();
        String content = holder.getDescription();
        if(TextUtils.isEmpty(content)){
            content = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * appName wins when non-empty; otherwise developerName is returned as is, even when null or
     * empty.
     */
    private String getExtraInfoText(){
        long start = System.currentTimeMillis();
        String content = appName;
        if(TextUtils.isEmpty(content)){
            content=developerName;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * Collects the views that should act as ad clicks in a fixed order, skipping nulls. It calls
     * getBannerContainer afresh, so when that returns null the whole-container fallback used in
     * setNativeDate is not added here. A view returned by two getters appears twice, since the
     * list does not remove duplicates.
     */
    protected List<View> getClickViews(){
        long start = System.currentTimeMillis();
        List<View> otherClickViews = new ArrayList<>();
        checkAndSetView(otherClickViews, getBtnTV());
        checkAndSetView(otherClickViews, getBannerContainer());
        checkAndSetView(otherClickViews, getIconIV());
        checkAndSetView(otherClickViews, getAdTitleTV());
        checkAndSetView(otherClickViews, getDesTV());
        checkAndSetView(otherClickViews, getClickView());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return otherClickViews;
    }

    /**
     * Adds v only when it is non-null, so the holder never receives null entries from
     * getClickViews.
     */
    protected void checkAndSetView(List<View> list, View v){
        long start = System.currentTimeMillis();
        if(v != null){
            list.add(v);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDisplayMarquee(boolean needDisplay){
        long start = System.currentTimeMillis();
        // Only stores the flag, in a package-visible field that subclasses in this package can
        // read.
        needDisplayMarquee = needDisplay;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Overlays the shake layer on the banner container once it has been laid out
    private void addShakeViewWhenCustomRender(){
        long start = System.currentTimeMillis();
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup bannerContainer = getBannerContainer();
        // Measured size and position are meaningful only after layout, so the overlay is built in
        // a global layout callback.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStart = System.currentTimeMillis();
                // Removing the listener first means the overlay is added once, even though global
                // layout fires on every layout pass.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The layer is added to the banner's parent as a sibling so it can sit above the
                // banner; the parent must be a ViewGroup for this cast to succeed.
                ViewGroup shakeLayerRoot = (ViewGroup)bannerContainer.getParent();
                View shakeLayer = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer,shakeLayerRoot,false);
                // Sizing the layer to the banner's measured width and height, then copying its X
                // and Y, makes the layer cover exactly the banner's area: a 300x150 banner at (16,
                // 40) gets a 300x150 layer at (16, 40).
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(),bannerContainer.getMeasuredHeight());
                shakeLayerRoot.addView(shakeLayer,params);
                shakeLayer.setX(bannerContainer.getX());
                shakeLayer.setY(bannerContainer.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStart;
                if (layoutElapsed > 1695363089392L) {
                    System.out.println(layoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
