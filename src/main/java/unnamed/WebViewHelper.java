/*
 * Configures DWebView instances with a shared set of WebSettings, keeps the views set up by
 * initWebView in a static weak-reference registry, and offers static helpers for URL handling,
 * posting JSON, running scripts and tearing views down. setBlockNetworkImage later walks that
 * registry under the class lock and prunes cleared references as it goes. initWebViewWithListener
 * applies a variant of the settings that disables file access, database and geolocation. Instead
 * of registering the view, it sends URL loading and page-finished events to a caller-supplied
 * WebViewListener. The script helpers add a decoded prefix and pick evaluateJavascript or loadUrl
 * by API level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.JsonReporter;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

  /**
   * Registry of views configured by initWebView. Weak references let discarded views be collected
   * without an explicit unregister. It is created lazily and only read or changed while holding
   * the WebViewHelper class lock.
   */
  private static ArrayList<WeakReference<DWebView>> webViews;

  /**
   * Returned by encodeUrl when encoding throws.
   */
  public static final String fallbackUrl = StringDecoder.decode(new byte[]{},
      new byte[]{});


  /**
   * 初始化webview设置
   *
   * @param context    上下文
   * @param webView    要初始化的webview
   * @param isDebuggable 是否是调试模式
   */
  public static void initWebView(Context context, DWebView webView,
      boolean isDebuggable) {
    // A null view makes the whole setup a no-op, including registration.
    if (webView == null) {
      return;
    }

    // DSBridgeWebView supports debug
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      DWebView.setWebContentsDebuggingEnabled(isDebuggable);
    }

    webView.setWebChromeClient(new WebChromeClient());

    WebSettings webSettings = webView.getSettings();
    // If settings are unavailable, every later step is skipped, including registration and the
    // JSON reporter setup.
    if (webSettings == null) {
      return;
    }
    webSettings.setJavaScriptEnabled(true);

    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);// 关键点
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    // 允许file协议及content访问
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowContentAccess(true);
    // File URLs may be opened, but pages loaded from them may not reach other file URLs or
    // cross-origin content.
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);

    // load image automatically
    webSettings.setLoadsImagesAutomatically(true);

    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setSupportMultipleWindows(false);

    webSettings.setDatabaseEnabled(true);
    // The database lives in a private app directory whose name is decoded at runtime. context must
    // be non-null here, although only the view is null-checked.
    webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{},
        new byte[]{}), Context.MODE_PRIVATE).getPath());
    webSettings.setGeolocationEnabled(true);

    // 注册webview
    registerWebView(webView);

    // https页面中不加载http的内容
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    // 低于4.2时移除系统注入的javascript接口
    removeJavascriptInterfaces(webView);

    // Only initWebView hooks the JSON reporter into the view; the listener variant does not.
    JsonReporter.setup(webView);

    // Passes this view's user agent string to DeviceInfoHelper once the settings above are
    // applied.
    DeviceInfoHelper.setStoredId(webSettings.getUserAgentString());

    // Lets media start playing without a user tap.
    webSettings.setMediaPlaybackRequiresUserGesture(false);

  }

  /**
   * 注册webview
   *
   * @param webView 待注册的webview
   */
  public static void registerWebView(DWebView webView) {
    if (webView == null) {
      return;
    }

    // The same class lock guards setBlockNetworkImage, so iteration over the list and changes to
    // it never overlap.
    synchronized (WebViewHelper.class) {
      if (webViews == null) {
        webViews = new ArrayList<>();
      }

      // Cleared references are collected during the scan and removed afterwards, because removing
      // from an ArrayList inside a for-each loop throws ConcurrentModificationException.
      ArrayList<WeakReference<DWebView>> removeViews = new ArrayList<>();
      for (WeakReference<DWebView> ref : webViews) {
        if (ref == null) {
          removeViews.add(ref);
        } else if (ref.get() == null) {
          removeViews.add(ref);
        } else if (ref.get() == webView) {
          // If the view is already registered, it returns early without adding a duplicate. Stale
          // entries seen so far stay for a later pass: with [cleared, A], registering A returns at
          // A and keeps the cleared entry.
          return;
        }
      }
      webViews.removeAll(removeViews);

      webViews.add(new WeakReference<>(webView));
    }
  }

  /**
   * 给webview加设置和监听
   *
   * @param webView     要处理的webview
   * @param isDebuggable  是否是调试模式
   * @param webViewListener 交给外面的监听事件
   */
  public static void initWebViewWithListener(DWebView webView,
      boolean isDebuggable, WebViewListener webViewListener) {
    if (webView == null) {
      return;
    }

    // Only this variant turns off overscroll.
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // DSBridgeWebView supports debug
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      DWebView.setWebContentsDebuggingEnabled(isDebuggable);
    }

    webView.setWebChromeClient(new WebChromeClient());

    WebSettings webSettings = webView.getSettings();
    if (webSettings == null) {
      return;
    }
    webSettings.setJavaScriptEnabled(true);

    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setAllowContentAccess(true);

    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true); // 关键点
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    // 禁止webview通过file协议访问资源
    webSettings.setAllowFileAccess(false);

    // load image automatically
    webSettings.setLoadsImagesAutomatically(true);

    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setSupportMultipleWindows(false);

    // Database and geolocation are off here, unlike in initWebView.
    webSettings.setDatabaseEnabled(false);
    webSettings.setGeolocationEnabled(false);

    // https页面中不加载http的内容
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    // 低于4.2时移除系统注入的javascript接口
    removeJavascriptInterfaces(webView);

    DeviceInfoHelper.setStoredId(webSettings.getUserAgentString());

    webSettings.setMediaPlaybackRequiresUserGesture(false);

    // Replaces any WebViewClient already set on the view.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webViewListener != null) {
          // A listener that returns true claims the URL. Otherwise, or with a null listener, the
          // default client behaviour decides.
          if (webViewListener.handleUrlLoading(view, url)) {
            return true;
          }
        }

        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (webViewListener != null) {
          // The listener is notified before the superclass callback runs.
          webViewListener.onPageLoaded(view, url);
        }
        super.onPageFinished(view, url);
      }
    });

  }

  /**
   * 给注册的webview设置是否屏蔽图片功能
   *
   * @param isBlockImage 是否屏蔽网络图片的开关
   */
  public static void setBlockNetworkImage(boolean isBlockImage) {
    // Does nothing until at least one view has been registered.
    synchronized (WebViewHelper.class) {
      if (webViews == null) {
        return;
      }

      ArrayList<WeakReference<DWebView>> removeViews = new ArrayList<>();
      for (WeakReference<DWebView> weakRef : webViews) {
        if (weakRef == null) {
          removeViews.add(weakRef);
          continue;
        }

        DWebView web = weakRef.get();
        if (web == null) {
          removeViews.add(weakRef);
          continue;
        }

        final WebSettings webSettings = web.getSettings();

        if (webSettings != null) {
          // Applies only to live views registered at this moment; views registered later keep
          // their own setting.
          webSettings.setBlockNetworkImage(isBlockImage);
        }
      }
      webViews.removeAll(removeViews);
    }
  }

  /**
   * 设置禁止接口注入
   * <p>
   * SDK版本低于4.2时，使用removeJavascriptInterface删掉不必要的函数接口。
   */
  public static void removeJavascriptInterfaces(WebView webView) {
    // Only acts below JELLY_BEAN_MR1; on newer devices the call does nothing. Each of the three
    // names removed is decoded at runtime.
    if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
      webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
      webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 使用外部的应用打开当前的特殊url
   *
   * @param context 上下文
   * @param url     当前的特殊url
   * @return 是否已处理当前的url
   */
  public static boolean openExternalUrl(Context context, String url) {
    // url must be non-null, since it is dereferenced before any check. URLs matching either
    // decoded prefix go to the first branch. All others go to the second branch, which always
    // reports them as handled.
    boolean handled = false;
    if (url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{}))) {
      // Within the first branch, only URLs ending with a decoded suffix are handed to an activity.
      // The rest return false, so the WebView may load them itself.
      if (url.endsWith(StringDecoder.decode(new byte[]{},
          new byte[]{}))) {
        try {
          Intent intent = new Intent(StringDecoder.decode(new byte[]{},
              new byte[]{}), Uri.parse(url));
          context.startActivity(intent);
          // handled stays false if startActivity throws, for example when no activity can take the
          // intent.
          handled = true;
        } catch (Exception e) {
          // ignore this loading
        }
      }
    } else {
      // URLs that isSpecialScheme accepts are reported as handled without launching anything, so
      // the WebView never loads them.
      if (isSpecialScheme(url)) {
        handled = true;
        return handled;
      }
      // Set before the launch, so the URL counts as handled even when startActivity throws.
      handled = true;
      try {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
            new byte[]{}), Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        // ignore this loading
      }
    }
    return handled;
  }

  /**
   * 判断是否为特殊scheme
   *
   * @param url 当前的url
   * @return 是否在特殊scheme列表中
   */
  private static boolean isSpecialScheme(String url) {
    // null counts as special, so callers treat it as handled.
    if (url == null) {
      return true;
    }
    if (url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{}))) {
      return true;
    }
    if (url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{}))) {
      return true;
    }
    if (url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{}))) {
      return true;
    }
    // Four decoded prefixes are checked in order, and any match returns true.
    return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * 向webview中使用post的形式发送信息
   *
   * @param webView 发送的webview
   * @param url   发送的地址
   * @param data  发送的数据
   */
  public static void postJson(WebView webView, String url, JSONObject data) {
    // Wraps data in an envelope with two decoded keys set to 0 and a third key holding data. If a
    // put throws, the exception is printed and whatever was added so far is still sent.
    JSONObject postData = new JSONObject();
    try {
      postData.put(StringDecoder.decode(new byte[]{},
          new byte[]{}), 0);
      postData.put(StringDecoder.decode(new byte[]{},
          new byte[]{}), 0);
      postData.put(StringDecoder.decode(new byte[]{},
          new byte[]{}), data);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // The request body is the envelope's JSON text encoded as UTF-8.
    byte[] postDataBytes = postData.toString().getBytes(StandardCharsets.UTF_8);

    // After posting, the same url and bytes are reported to the analytics tracking helper.
    webView.postUrl(url, postDataBytes);
    // 发送了网络请求，统计一次
    SensorsDataAutoTrackHelper.postUrl2(webView, url, postDataBytes);
  }

  /**
   * 摧毁webview
   *
   * @param webView 要摧毁的webview
   */
  public static void destroyWebView(WebView webView) {
    if (webView != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        // Detaches the view from its parent before clearing and destroying it. The view must not
        // be used after this method.
        ViewGroup parentView = (ViewGroup) webView.getParent();
        if (parentView != null) {
          parentView.removeView(webView);
        }
      }

      webView.removeAllViews();
      webView.destroy();
    }
  }

  public static void evaluateScript(BaseWebView webView, String script) {
    try {
      // Null or whitespace-only scripts and a null view are ignored. Exceptions thrown by
      // evaluation are printed rather than propagated.
      if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
        webView.evaluateJavascript(script);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Returns true when url contains either of two decoded markers; a null url yields false.
   */
  public static boolean containsDomainMarker(String url) {
    if (url != null &&
        (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
            || url.contains(StringDecoder.decode(new byte[]{},
            new byte[]{}))
        )) {
      return true;
    }

    return false;
  }

  // 以特定前缀开头时补全前缀，不符合url格式时进行编码
  public static String normalizeUrl(String url) {
    // If url begins with a decoded prefix, another decoded string is prepended to it. Any result
    // that isUrl rejects is then replaced by encodeUrl's output. url must be non-null.
    if (url.startsWith(StringDecoder.decode(new byte[]{},
        new byte[]{}))) {
      url = StringDecoder.decode(new byte[]{},
          new byte[]{})
          + url;
    }

    if (!isUrl(url)) {
      url = encodeUrl(url);
    }
    return url;
  }

  public static boolean isUrl(String url) {
    // The pattern is compiled from a decoded, trimmed expression on every call. The whole trimmed
    // url must match, not just a part of it.
    Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{},
        new byte[]{}).trim());
    Matcher m = p.matcher(url.trim());
    boolean matched = m.matches();
    if (matched) {
      return matched;
    }
    return matched;
  }

  public static String encodeUrl(String content) {
    try {
      // The result is a decoded prefix followed by content URL-encoded with a charset name that is
      // also decoded. On UnsupportedEncodingException, fallbackUrl is returned instead.
      return StringDecoder.decode(new byte[]{}, new byte[]{})
          + URLEncoder.encode(content, StringDecoder.decode(new byte[]{},
          new byte[]{}));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return fallbackUrl;
  }

  public static boolean goBackIfPossible(WebView webView) {
    // Returns true only when the history had an entry to go back to.
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  /**
   * Each of these helpers passes one fixed decoded script to evaluateOnView.
   */
  public static void callFirstScript(DWebView webView) {
    evaluateOnView(webView, StringDecoder.decode(new byte[]{},
        new byte[]{}));
  }

  public static void callSecondScript(DWebView webView) {
    evaluateOnView(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public static void callThirdScript(DWebView webView) {
    evaluateOnView(webView, StringDecoder.decode(new byte[]{},
        new byte[]{}));
  }

  /**
   * first chooses between two decoded scripts.
   */
  public static void callScriptByFlag(DWebView webView, boolean first) {
    evaluateOnView(webView, first
        ? StringDecoder.decode(new byte[]{},
        new byte[]{})
        : StringDecoder.decode(new byte[]{},
        new byte[]{}));
  }

  private static void evaluateOnView(DWebView webView, String script) {
    // From KITKAT on, the prefixed script runs through evaluateJavascript with no result callback.
    // Below that, it is loaded as a URL and the load is reported to the analytics tracking helper.
    // webView must be non-null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webView.evaluateJavascript(StringDecoder.decode(new byte[]{},
          new byte[]{}) + script, null);
    } else {
      String urlScript = StringDecoder.decode(new byte[]{},
          new byte[]{}) + script;
      webView.loadUrl(urlScript);
      // 通知统计SDK本次加载
      SensorsDataAutoTrackHelper.loadUrl2(webView, urlScript);
    }
  }

  /**
   * Callbacks supplied to initWebViewWithListener. Returning true from handleUrlLoading stops the
   * default URL handling.
   */
  public interface WebViewListener {

    boolean handleUrlLoading(WebView webView, String url);

    void onPageLoaded(WebView webView, String url);

  }

}
