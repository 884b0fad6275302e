/*
 * Configures the app's DWebView instances, keeps track of them and offers small helpers around
 * them. initWebView and setupNavigation each apply a set of WebSettings. initWebView also adds the
 * view to a static list of weak references, which setBlockNetworkImageAll later walks to switch
 * image blocking on every live view. setupNavigation installs a WebViewClient that asks an
 * optional WebViewNavigationListener, then handleExternalUrl, whether to take over a url. The
 * remaining methods post JSON, tear down a view, normalize or encode urls, and push fixed scripts
 * into a page through evaluateJs.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.JsonReporter;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceInfoHelper;

import wendu.dsbridge.DWebView;

/**
 * All members are static. The only shared state is the weak-reference list, which is guarded by
 * the class lock in registerWebView and setBlockNetworkImageAll.
 */
public class WebViewHelper {
    // Registered web views, held weakly so they can be collected once destroyed
    private static ArrayList<WeakReference<DWebView>> weakWebViews;
    /**
     * Returned by encodeUrlQuery when URLEncoder rejects the charset name it is given.
     */
    public static final String encodeFallback = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null webView is ignored. If settings are null, configuration stops after the chrome client
     * is set, so the view is neither configured further nor registered. context must be non-null
     * because it supplies the database directory.
     */
    public static void initWebView(Context context, DWebView webView, boolean openDebug) {
        if (webView == null) {
            return;
        }
        // Content debugging is a static, process-wide switch that exists only from API 19, so the
        // last call from either setup method applies to all web views.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(openDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // getDir with mode 0 returns a private app directory, creating it if needed, and its path
        // becomes the web database location.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);

        // Registering here is what lets setBlockNetworkImageAll reach this view later.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeUnsafeJsInterfaces(webView);
        JsonReporter.setup(webView);
        // Passes the user agent string to DeviceInfoHelper.setStoredId once the settings above
        // have been applied.
        DeviceInfoHelper.setStoredId(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Adds the view at most once. The scan collects null or cleared references, but returns early
     * with the list untouched if the same instance (by identity) is already present. Example: with
     * [A, cleared, B], registering C drops the cleared entry and gives [A, B, C]; registering B
     * returns and leaves the cleared entry in place.
     */
    public static void registerWebView(DWebView DWebView) {
        if (DWebView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (weakWebViews == null) {
                weakWebViews = new ArrayList<>();
            }
            // Stale entries are gathered in a side list and removed after the loop, because
            // removing them inside the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> arrayList = new ArrayList<>();
            for (WeakReference<DWebView> webViewWeakReference : weakWebViews) {
                if (webViewWeakReference == null) {
                    arrayList.add(webViewWeakReference);
                    continue;
                }
                DWebView webView = webViewWeakReference.get();
                if (webView == null) {
                    arrayList.add(webViewWeakReference);
                } else if (webView == DWebView) {
                    return;
                }
            }
            weakWebViews.removeAll(arrayList);
            weakWebViews.add(new WeakReference<>(DWebView));
        }
    }

    /**
     * Differs from initWebView in that file access, file-URL cross access, the database and
     * geolocation are off, content access is on and over-scroll is disabled. It does not register
     * the view, so setBlockNetworkImageAll skips it unless registerWebView is also called.
     */
    public static void setupNavigation(final DWebView webView, boolean openDebug, final WebViewNavigationListener AsWebViewNavigationListener) {
        if (webView == null) {
            return;
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(openDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowContentAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeUnsafeJsInterfaces(webView);
        DeviceInfoHelper.setStoredId(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Urls are decided in order: the listener first, then handleExternalUrl, and the default
        // behaviour only if both decline. A true from either means the web view does not load the
        // url.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (AsWebViewNavigationListener != null && AsWebViewNavigationListener.shouldInterceptUrl(view, url)) {
                    return true;
                }
                if (handleExternalUrl(webView.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener hears about each finished page before the superclass handler runs.
                if (AsWebViewNavigationListener != null) {
                    AsWebViewNavigationListener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Applies setBlockNetworkImage(z) to every registered view that is still alive and prunes
     * cleared references in the same pass. It does nothing if no view was ever registered. A view
     * whose settings are null is skipped but stays in the list.
     */
    public static void setBlockNetworkImageAll(boolean z) {
        synchronized (WebViewHelper.class) {
            if (weakWebViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> arrayList = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : weakWebViews) {
                if (weakReference == null) {
                    arrayList.add(weakReference);
                    continue;
                }
                DWebView webView = weakReference.get();
                if (webView == null) {
                    arrayList.add(weakReference);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings == null) {
                    continue;
                }
                settings.setBlockNetworkImage(z);
            }
            weakWebViews.removeAll(arrayList);
        }
    }

    /**
     * Returns early on API 17 and above, so the three removeJavascriptInterface calls run only on
     * older releases.
     */
    public static void removeUnsafeJsInterfaces(android.webkit.WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return;
        }
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns true when the url was consumed here instead of being loaded by the web view
    public static boolean handleExternalUrl(Context context, String str) {
        // Urls are sorted by two prefixes. A url with neither prefix always reports true: if
        // isExternalScheme matches it, it is simply dropped; otherwise it is offered to an
        // activity through an intent. A url with either prefix is handled only when it also ends
        // with a fixed suffix and the activity starts; otherwise false lets the web view load it.
        // str must be non-null.
        boolean startsWith = str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean handled = false;
        if (!startsWith && !str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isExternalScheme(str)) {
                return true;
            }
            try {
                // Any exception from startActivity, such as when no activity matches, is
                // swallowed, and the method still returns true.
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(str)));
            } catch (Exception unused) {
            }
            return true;
        }
        if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(str)));
                handled = true;
            } catch (Exception unused2) {
            }
        }
        return handled;
    }

    /**
     * True for null or for a string that starts with any of four fixed prefixes. handleExternalUrl
     * drops such urls without starting an activity.
     */
    private static boolean isExternalScheme(String str) {
        if (str == null) return true;
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps params in an envelope with two other fields set to 0, posts the UTF-8 bytes of the
     * JSON text to url, and reports the same post to the analytics helper. A failing put is only
     * printed, and the envelope is posted with whatever fields were added.
     */
    public static void postJson(android.webkit.WebView webView, String url, JSONObject params) {
        JSONObject postBody = new JSONObject();
        try {
        postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] postData = postBody.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * A null view is ignored. The view is detached from its parent and stripped of child views
     * before destroy, so a destroyed view is not left in the hierarchy.
     */
    public static void destroyWebView(android.webkit.WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup container = (ViewGroup) webView.getParent();
                if (container != null) {
                    container.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * True when str is non-null and contains either of two fixed marker substrings.
     */
    public static boolean containsSpecialMark(String str) {
        return str != null && (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Prepends a fixed string when url starts with a given prefix. It then returns the result as
     * it is if matchesPattern accepts it, or otherwise the encoded form from encodeUrlQuery. url
     * must be non-null.
     */
    public static String normalizeUrl(String url) {
        String normalized = url;
        if (normalized.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            normalized = StringDecoder.decode(new byte[]{}, new byte[]{}) + normalized;
        }
        return matchesPattern(normalized) ? normalized : encodeUrlQuery(normalized);
    }

    /**
     * Compiles the trimmed pattern on every call and needs a full match of the trimmed input.
     * Whitespace around either one is therefore ignored, and a match of only part of the input
     * returns false.
     */
    public static boolean matchesPattern(String str) {
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim()).matcher(str.trim());
        if (matcher.matches()) {
            return true;
        }
        return matcher.matches();
    }

    /**
     * Encodes the whole string, not just a query, and puts a fixed prefix in front. With any
     * ASCII-compatible charset, "a b/c" becomes "a+b%2Fc" before the prefix is added.
     */
    public static String encodeUrlQuery(String str) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return encodeFallback;
        }
    }
    
    /**
     * Steps back one history entry when there is one; the result tells the caller whether the step
     * was taken.
     */
    public static boolean goBackIfPossible(android.webkit.WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Each sender passes a fixed script to evaluateJs.
     */
    public static void sendPrimaryJsEvent(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendSecondaryJsEvent(DWebView DWebView) {
        evaluateJs(DWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendTertiaryJsEvent(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendJsEventWithFlag(DWebView DWebView, boolean fl) {
        // fl chooses which of two fixed scripts is sent.
        evaluateJs(DWebView, fl ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // evaluateJavascript where available, otherwise falls back to loading a script url
    private static void evaluateJs(DWebView webView, String script) {
        // Both paths prepend a fixed string to script. On API 19 and above the result is evaluated
        // with no result callback; older releases load it as a url and report that load to the
        // analytics helper.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Callbacks used by setupNavigation. A true from shouldInterceptUrl skips both
     * handleExternalUrl and default loading, and onPageLoaded fires for each finished page.
     */
    public interface WebViewNavigationListener {
        boolean shouldInterceptUrl(WebView webView, String str);

        void onPageLoaded(WebView webView, String str);
    }
}
