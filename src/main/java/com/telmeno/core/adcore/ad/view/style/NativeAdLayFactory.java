/*
 * Picks a renderer for a native or interaction ad from a numeric layout style, and builds it with
 * the caller's context and container. The four-argument overloads call the five-argument ones with
 * the image check turned on. With that check on, a holder that has neither image URLs nor its own
 * ad view gets a no-banner renderer whatever the style. Each method also times itself and prints
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractAdHolder;

/**
 * Holds no state, so every call builds a new renderer and callers may use it from anywhere a
 * Context and container are available.
 */
public class NativeAdLayFactory {

    /**
     * Always enables the missing-image check, so an empty holder never reaches the style switch
     * through this entry point.
     */
    public static INativeAdRender getNativeAdRender(int layStyle, Context context,  ViewGroup adContainerView, AbstractAdHolder<?> adHolder) {
		// The time is taken before delegating, so the measured cost includes the nested method's
		// own timing and print check.
		long time = System.currentTimeMillis();
		INativeAdRender result = getNativeAdRender(layStyle, context, adContainerView, adHolder, true);
		long cost = System.currentTimeMillis()-time;
		if(cost > 1695363089400L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * A null adHolder skips the image check and, for style 4, leads to the single-image renderer;
	 * any style number not listed falls to NativeAdStyle1.
	 */
	public static INativeAdRender getNativeAdRender(int layStyle, Context context,  ViewGroup adContainerView, AbstractAdHolder<?> adHolder, boolean checkImageMissing) {
    	long time = System.currentTimeMillis();
		// The null test must come before isBannerEmpty, which calls methods on the holder. For
		// example, with checkImageMissing true and a holder with an empty image list and no view,
		// style 35 still returns NativeAdStyleNoneBanner.
		if(checkImageMissing && adHolder != null && isBannerEmpty(adHolder)) {
			INativeAdRender render = new NativeAdStyleNoneBanner(context, adContainerView);
			long cost = System.currentTimeMillis()-time;
			if(cost > 1695363089400L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return render;
		}
		INativeAdRender render;
		// Style numbers are not contiguous and do not match class suffixes; case 1 yields
		// NativeAdStyle2, while 2 and 5 reach the default NativeAdStyle1.
		switch (layStyle){
		case 1:
			render = new NativeAdStyle2(context, adContainerView);
			break;
		case 3:
			render = new NativeAdStyle3(context, adContainerView);
			break;
		// Two or more image URLs select NativeAdStyle4; one, none or a null list fall back to
		// NativeAdStyle3, the same renderer as style 3.
		case 4:
			// more than one image uses the multi-image style
			if( adHolder != null && adHolder.getImageUrls() != null && adHolder.getImageUrls().size() > 1){
				render = new NativeAdStyle4(context, adContainerView);
			}else {
				render = new NativeAdStyle3(context, adContainerView);
			}
			break;
		case 11:
			render = new NativeAdStyle6(context, adContainerView);
			break;
		case 13:
			render = new NativeAdStyle7(context, adContainerView);
			break;
		case 14:
			render = new NativeAdStyle8(context, adContainerView);
			break;
		// Requests the no-banner layout explicitly, even when the holder has images.
		case 15:
			render = new NativeAdStyleNoneBanner(context, adContainerView);
			break;
		case 10:
			render = new NativeAdStyle5(context, adContainerView);
			break;
		// Styles 21 and 22 share one class and differ only in the integer passed (3 versus 2);
		// styles 23 and 24 pass the same two values in the reverse order.
		case 21:
			render = new NativeAdStyle10(context, adContainerView,3);
			break;
		case 22:
			render = new NativeAdStyle10(context, adContainerView, 2);
			break;
		case 23:
			render = new NativeAdStyle11(context, adContainerView, 2);
			break;
		case 24:
			render = new NativeAdStyle11(context, adContainerView, 3);
			break;
		case 34:
			render = new NativeAdStyle12(context, adContainerView);
			break;
		case 35:
			render = new NativeAdStyle13(context, adContainerView);
			break;
		case 36:
			render = new NativeAdStyle14(context, adContainerView);
			break;
		case 37:
			render = new NativeAdStyle15(context, adContainerView);
			break;
		case 38:
			render = new NativeAdStyle16(context, adContainerView);
			break;
		case 39:
			render = new NativeAdStyle17(context, adContainerView);
			break;
		case 40:
			render = new NativeAdStyle18(context, adContainerView);
			break;
		case 41:
			render = new NativeAdStyle19(context, adContainerView);
			break;
		case 42:
			render = new NativeAdStyle20(context, adContainerView);
			break;
		case 43:
			render = new NativeAdStyle21(context, adContainerView);
			break;
		case 44:
			render = new NativeAdStyle22(context, adContainerView);
			break;
		case 45:
			render = new NativeAdStyle23(context, adContainerView);
			break;
		case 46:
			render = new NativeAdStyle24(context, adContainerView);
			break;
		case 47:
			render = new NativeAdStyle25(context, adContainerView);
			break;
		case 48:
			render = new NativeAdStyle26(context, adContainerView);
			break;
		case 49:
			render = new NativeAdStyle27(context, adContainerView);
			break;
		case 55:
			render = new NativeAdStyleLock2(context, adContainerView);
			break;
		case 56:
			render = new NativeAdStyle28(context, adContainerView);
			break;
		case 57:
			render = new NativeAdStyle29(context, adContainerView);
			break;
		default:
			render = new NativeAdStyle1(context, adContainerView);
			break;
		}
		long cost = System.currentTimeMillis()-time;
		if(cost > 1695363089400L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return render;
	}

	/**
	 * Mirrors the native four-argument overload, always enabling the missing-image check.
	 */
	public static IInteractionAdRender getInteractionRender(int layStyle, Context context, ViewGroup adContainerView, AbstractAdHolder<?> adHolder) {
		long time = System.currentTimeMillis();
		IInteractionAdRender result = getInteractionRender(layStyle, context, adContainerView, adHolder, true);
		long cost = System.currentTimeMillis()-time;
		if(cost > 1695363089400L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Uses its own style numbers, so a value valid for native ads, such as 1, lands on the default
	 * InteractionStyle1 here; style 16 returns the same class as the empty-holder fallback.
	 */
	public static IInteractionAdRender getInteractionRender(int layStyle, Context context, ViewGroup adContainerView, AbstractAdHolder<?> adHolder, boolean checkImageMissing) {
		long time = System.currentTimeMillis();
		if(checkImageMissing && adHolder != null && isBannerEmpty(adHolder)) {
			IInteractionAdRender render = new InteractionStyleNoBanner(context, adContainerView);
			long cost = System.currentTimeMillis()-time;
			if(cost > 1695363089400L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return render;
		}
		IInteractionAdRender render;
		switch (layStyle) {
			case 6:
				render = new InteractionStyle2(context, adContainerView);
				break;
			case 7:
				render = new InteractionStyle3(context, adContainerView);
				break;
			case 8:
				render = new InteractionStyle4(context, adContainerView);
				break;
			case 9:
				render = new InteractionStyle5(context, adContainerView);
				break;
			case 16:
				render = new InteractionStyleNoBanner(context, adContainerView);
				break;
			case 17:
				render = new InteractionStyle7(context, adContainerView);
				break;
			case 18:
				render = new InteractionStyle8(context, adContainerView);
				break;
			case 19:
				render = new InteractionStyle9(context, adContainerView);
				break;
			case 20:
				render = new InteractionStyle10(context, adContainerView);
				break;
			case 25:
				render = new InteractionStyle11(context, adContainerView);
				break;
			case 26:
				render = new InteractionStyle12(context, adContainerView);
				break;
			case 33:
				render = new InteractionStyle13(context, adContainerView);
				break;
			case 50:
				render = new InteractionStyle14(context, adContainerView);
				break;
			default:
				render = new InteractionStyle1(context, adContainerView);
				break;
		}
		long cost = System.currentTimeMillis()-time;
		if(cost > 1695363089400L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return render;
	}

	/**
	 * Expects a non-null holder. It returns true only when the image list is null or empty and
	 * getAdView returns null, so a holder that supplies its own view counts as having a banner
	 * even with no image URLs.
	 */
	private static boolean isBannerEmpty(AbstractAdHolder<?> adHolder) {
    	long time = System.currentTimeMillis();
		boolean ret = ((adHolder.getImageUrls() == null || adHolder.getImageUrls().isEmpty())
				&& adHolder.getAdView() == null) ;
		long cost = System.currentTimeMillis()-time;
		if(cost > 1695363089400L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}
    
}
