/*
 * Builds a bare WebView as the whole screen in onCreate, then loads the url carried by the
 * launching Intent.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;

/** The launch config's web page: shows the url its Intent carries (under the key WebPageHandler puts it). */
public class CommonWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Scripts on the loaded page run only because of this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty extra leaves the blank WebView without loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
