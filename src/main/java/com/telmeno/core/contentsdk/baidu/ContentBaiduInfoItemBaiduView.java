/*
 * Renders one feed item, either an ad or an INFO, IMAGE or VIDEO entry, from a TimedContentInfo
 * inside a RelativeLayout. Construction inflates a fixed layout and caches its child views, and
 * applyStyle can then recolor and resize them at any time. bindData copies the item into the
 * private fields and wires the ad click handlers, then calls refreshVisibility, which pushes those
 * fields into the views and hides every view whose value is empty. The formatting helpers turn
 * update times, durations and play counts into display strings, and openUrl launches an intent
 * when a link is tapped.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedContentInfo;

/**
 * Binding is split into two steps that share the fields below: bindData only fills fields and
 * listeners, and refreshVisibility alone decides what is shown, so new per-item data has to go
 * through both.
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    private View rootView;
    private TextView titleView;
    private ImageView leftImageView;
    private ImageView midImageView;
    private ImageView rightImageView;
    private ImageView bigImageView;
    private ImageView playIconView;
    private View bottomLayout;
    private TextView labelView;
    private TextView explainView;
    private TextView explainView2;
    private ImageView adLogoView;
    private View appDownloadLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView privacyLinkView;
    private TextView permissionLinkView;
    private TextView publisherView;
    private TextView durationView;

    /**
     * Snapshot of the last bound item, written by bindData and read by refreshVisibility. An empty
     * or null string here means the matching view ends up GONE rather than showing stale text.
     */
    private InfoType infoType;
    private String titleText;
    /**
     * The three image slots always hold a URL, an empty string or a possibly null thumb URL.
     * refreshVisibility picks the three-image row only when both the second and third slots are
     * non-empty.
     */
    private String firstImageUrl;
    private String secondImageUrl;
    private String thirdImageUrl;
    private String explainText;
    private String extraText;
    private String dateText;
    private String durationText;

    /**
     * Calendar units are approximated, with a year as 365 days and a month as 30 days. They serve
     * both as thresholds and as divisors in formatRelativeDate, so 45 days ago counts as 1 month.
     */
    private static final long yearSeconds = TimeUnit.DAYS.toSeconds(365);
    private static final long monthSeconds = TimeUnit.DAYS.toSeconds(30);
    private static final long daySeconds = TimeUnit.DAYS.toSeconds(1);
    private static final long hourSeconds = TimeUnit.HOURS.toSeconds(1);
    private static final long minuteSeconds = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Both shorter constructors chain into the three-argument one, so every creation path,
     * including inflation from XML, runs initViews.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML; the zero passed on means no default style
     * attribute.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs after super so the layout is inflated into a fully constructed
     * RelativeLayout.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With attachToRoot set to true, inflate adds the layout's content to this view and
        // returns this view itself, so rootView is this view and setting its background colors the
        // whole item.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu,
                this, true);
        // Every child view is looked up once here and cached. The later methods use these fields
        // directly instead of searching the view tree on each bind.
        titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        playIconView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        durationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainView2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Colors the backgrounds of the item, the bottom bar and the app download bar with
     * backgroundColor, and derives all text sizes from font_size_sp. For example, 18 gives 18sp
     * for the title and app info, 14sp for both explain lines and 12sp for the label. Values below
     * 6 would make the label size zero or negative.
     */
    public void applyStyle(int backgroundColor, int font_size_sp) {
        long startTime = System.currentTimeMillis();
        int bgColor = backgroundColor;
        // The default text color comes from a constant color string. Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color, and the exception is not
        // caught here.
        int topTextColor = Color.parseColor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        int otherTextColor = topTextColor;
        // Only an exact opaque white background (0xffffffff, which is Color.WHITE) switches to
        // black primary text and gray secondary text. Any other background, including a slightly
        // off-white one, keeps the parsed color for both.
        if (backgroundColor == 0xffffffff) {
            otherTextColor = Color.GRAY;
            topTextColor = Color.BLACK;
        }

        rootView.setBackgroundColor(bgColor);
        titleView.setTextColor(topTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);
        bottomLayout.setBackgroundColor(bgColor);
        explainView.setTextColor(otherTextColor);
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp - 4);
        explainView2.setTextColor(otherTextColor);
        explainView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp - 4);

        appDownloadLayout.setBackgroundColor(bgColor);
        appNameView.setTextColor(topTextColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);
        appVersionView.setTextColor(topTextColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);
        privacyLinkView.setTextColor(topTextColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);
        permissionLinkView.setTextColor(topTextColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);
        publisherView.setTextColor(topTextColor);
        publisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_sp - 6);

        // The ad logo is rescaled only for the three sizes 13, 18 and 23. Any other size leaves
        // whatever scale the logo already had, which starts at 1.
        switch (font_size_sp) {
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
            case 18:
                adLogoView.setScaleX(1);
                adLogoView.setScaleY(1);
                break;
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null info returns early and leaves the fields and views exactly as the previous bind left
     * them. Otherwise every field is overwritten, and refreshVisibility then updates the views.
     */
    public void bindData(TimedContentInfo info) {
        long startTime = System.currentTimeMillis();
        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363088899L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Final copy captured by the privacy and permission listeners, which read their URLs from
        // it only when tapped.
        final TimedContentInfo timedInfo = info;

        infoType = info.getInfoType();
        titleText = info.getTitle();
        // The item's label is stored as dateText and shown in labelView, which is hidden when the
        // label is empty.
        dateText = info.getLabel();

        // The duration is formatted for every item type, but refreshVisibility shows the duration
        // view only for VIDEO.
        durationText = formatDuration(info.getDuration());

        List<String> multiImage = info.getSmallImageUrls();
        List<String> multiPicsLarge = info.getImageUrls();

        // Large images win over small images, and both win over the thumb. A list is used only
        // when it has one to three entries, so a list of 4 large images is skipped entirely. For
        // example, with 4 large and 2 small images, the two small URLs fill the first two slots
        // and the third slot is empty.
        if (multiPicsLarge != null && multiPicsLarge.size() == 1) {
            firstImageUrl = multiPicsLarge.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (multiPicsLarge != null && multiPicsLarge.size() == 2) {
            firstImageUrl = multiPicsLarge.get(0);
            secondImageUrl = multiPicsLarge.get(1);
            thirdImageUrl = "";
        } else if (multiPicsLarge != null && multiPicsLarge.size() == 3) {
            firstImageUrl = multiPicsLarge.get(0);
            secondImageUrl = multiPicsLarge.get(1);
            thirdImageUrl = multiPicsLarge.get(2);
        } else if (multiImage != null && multiImage.size() == 1) {
            firstImageUrl = multiImage.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (multiImage != null && multiImage.size() == 2) {
            firstImageUrl = multiImage.get(0);
            secondImageUrl = multiImage.get(1);
            thirdImageUrl = "";
        } else if (multiImage != null && multiImage.size() == 3) {
            firstImageUrl = multiImage.get(0);
            secondImageUrl = multiImage.get(1);
            thirdImageUrl = multiImage.get(2);
        } else {
            firstImageUrl = info.getThumbUrl();
            secondImageUrl = "";
            thirdImageUrl = "";
        }

        // Ad items use the brand name as the explain text, falling back to a constant when the
        // brand name is empty, and use a constant as the extra text. Both the logo and
        // explainView2 become tappable links to a fixed address.
        if (infoType == InfoType.Ad) {
            String adType = info.getBrandName();
            explainText = TextUtils.isEmpty(adType) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : adType;
            extraText = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogoView.setVisibility(VISIBLE);
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = System.currentTimeMillis();
                    openUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Tracking runs after openUrl even when the launch failed, because openUrl
                    // catches its own errors and always returns normally.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long elapsed = System.currentTimeMillis() - clickTime;
                    if (elapsed > 1695363088898L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            explainView2.setClickable(true);
            explainView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = System.currentTimeMillis();
                    openUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long elapsed = System.currentTimeMillis() - clickTime;
                    if (elapsed > 1695363088898L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The download bar and the normal bottom bar are mutually exclusive. Which one is
            // shown depends only on isNeedDownloadApp.
            bottomLayout.setVisibility(info.isNeedDownloadApp() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(info.isNeedDownloadApp() ? VISIBLE : GONE);
            appNameView.setText(info.getBrandName());
            // The version text is a constant prefix followed by the app version from the info.
            appVersionView.setText(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            publisherView.setText(info.getAppPublisher());
            // The privacy and permission URLs are fetched from timedInfo at tap time, not at bind
            // time. A null URL makes Uri.parse throw, and openUrl catches and logs that.
            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = System.currentTimeMillis();
                    openUrl(timedInfo.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long elapsed = System.currentTimeMillis() - clickTime;
                    if (elapsed > 1695363088898L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = System.currentTimeMillis();
                    openUrl(timedInfo.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long elapsed = System.currentTimeMillis() - clickTime;
                    if (elapsed > 1695363088898L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Resets every piece of ad-only state. A view that earlier displayed an ad can be
            // bound again with non-ad content, and without this reset it would keep the ad logo,
            // the download bar and the tappable explain line.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogoView.setVisibility(GONE);
            explainView2.setOnClickListener(null);
            explainView2.setClickable(false);
            // INFO and IMAGE items show the author with a relative update time. VIDEO items show
            // the author with a formatted play count instead.
            if (infoType == InfoType.INFO) {
                explainText = info.getAuthor();
                extraText = formatRelativeDate(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                explainText = info.getAuthor();
                extraText = formatRelativeDate(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                explainText = info.getAuthor();
                extraText = formatPlayCount(info.getPlayCounts());
            }
        }
        // Runs last, so the views reflect all the fields assigned above.
        refreshVisibility();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pushes the cached fields into the views, and every view whose value is empty becomes GONE.
     * The image views are the only ones that depend on the layout choice, either the three-image
     * row or the single big image, never both.
     */
    private void refreshVisibility() {
        long startTime = System.currentTimeMillis();
        boolean isVideo = InfoType.VIDEO == infoType;

        setTextOrHide(titleView, titleText);
        // Both the second and third URLs must be present for the three-image row. The first URL is
        // not checked, so the left image may still be hidden by loadImageOrHide.
        if(!TextUtils.isEmpty(secondImageUrl) && !TextUtils.isEmpty(thirdImageUrl)){
            loadImageOrHide(leftImageView, firstImageUrl);
            loadImageOrHide(midImageView, secondImageUrl);
            loadImageOrHide(rightImageView, thirdImageUrl);
            bigImageView.setVisibility(GONE);
        }else {
            leftImageView.setVisibility(GONE);
            midImageView.setVisibility(GONE);
            rightImageView.setVisibility(GONE);
            loadImageOrHide(bigImageView, firstImageUrl);
        }

        // The play icon and the duration are shown only for VIDEO. The duration text is still set
        // for other types, but it stays hidden.
        playIconView.setVisibility(isVideo? VISIBLE : GONE);
        durationView.setVisibility(isVideo? VISIBLE : GONE);
        durationView.setText(durationText);
        setTextOrHide(labelView, dateText);
        setTextOrHide(explainView, explainText);
        setTextOrHide(explainView2, extraText);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view is ignored. For empty or null text the view is hidden without clearing its old
     * text, which reappears only if a later call passes non-empty text.
     */
    private void setTextOrHide(TextView textView, String text){
        long startTime = System.currentTimeMillis();
        if(textView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363088899L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(TextUtils.isEmpty(text)){
            textView.setVisibility(GONE);
        }else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view is ignored, and an empty or null URL hides the view. Otherwise Glide loads the
     * URL into the view. Passing the view to Glide.with ties the request to the view's lifecycle,
     * and loading into the same view replaces any earlier request for it.
     */
    private void loadImageOrHide(ImageView imageView, String url){
        long startTime = System.currentTimeMillis();
        if(imageView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363088899L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(TextUtils.isEmpty(url)){
            imageView.setVisibility(GONE);
        }else {
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns a timestamp string into a relative age such as minutes or days ago. It returns the
     * input unchanged when the string cannot be parsed, when the parse yields null, when the time
     * is in the future, or when anything is thrown.
     */
    private String formatRelativeDate(String dateString){
        long startTime = System.currentTimeMillis();
        try {
            // The pattern is parsed with Locale.US, so month and day names in the pattern are
            // matched in English regardless of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = sdf.parse(dateString);
            if(date == null){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088899L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return dateString;
            }else {
                long timestamp = date.getTime();
                long currentTime = System.currentTimeMillis();
                if(currentTime < timestamp){// to the future?
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088899L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return dateString;
                }else {
                    // The age is measured in whole seconds, with the fraction truncated. For
                    // example, 7200 seconds is below one day, so 7200 / 3600 = 2 is followed by
                    // the hours suffix.
                    long delta = (currentTime - timestamp) / 1000;
                    String formatText;
                    // Ages under one minute get a single fixed text with no number.
                    if(delta < minuteSeconds){
                        formatText = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else if(delta < hourSeconds){
                        formatText = (int)(delta / minuteSeconds) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else if(delta < daySeconds){
                        formatText = (int)(delta / hourSeconds) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else if(delta < monthSeconds){
                        formatText = (int)(delta / daySeconds) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else if(delta < yearSeconds){
                        formatText = (int)(delta / monthSeconds) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else {
                        formatText = (int)(delta / yearSeconds) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088899L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return formatText;
                }
            }
        }catch (Throwable ignored){
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateString;
    }

    /**
     * Splits seconds into minutes and leftover seconds and formats both with the default locale.
     * For example, 125 gives 2 and 5. Minutes are not wrapped into hours, so 3725 gives 62 and 5.
     * Java integer division truncates toward zero, so -65 gives -1 and -5.
     */
    private String formatDuration(int duration){
        long startTime = System.currentTimeMillis();
        int minute = duration / 60;
        int second = duration % 60;
        String result = String.format(Locale.getDefault(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The builder starts with a constant prefix. Negative counts print as 0, and counts below
     * 10000 print as is. Larger counts print as tens of thousands, plus, when there is a
     * remainder, a separator and the truncated thousands digit, then a suffix. For example, 123456
     * gives 12, then the separator and 3, then the suffix. 50000 gives 5 and the suffix only.
     */
    private String formatPlayCount(int playCount){
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(playCount < 0){
            sb.append(0);
        }else if(playCount < 10000){
            sb.append(playCount);
        }else {
            int tenThousands = playCount / 10000;
            sb.append(tenThousands);
            int remainder = playCount % 10000;
            // Any nonzero remainder adds the separator, even when it is below 1000. For example,
            // 120500 gives 12, then the separator and 0, then the suffix.
            if(remainder > 0) {
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                int thousands = remainder / 1000;
                sb.append(thousands);
            }
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds an intent from the parsed URL and a constant action and starts it from this view's
     * context. Anything thrown is logged through DebugLog and not rethrown. That covers Uri.parse
     * on a null URL, no activity able to handle the intent, and a non-activity context that the
     * platform refuses to start from. Click handling therefore never crashes the host.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable t) {
            DebugLog.errorThrowable(t);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088899L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
