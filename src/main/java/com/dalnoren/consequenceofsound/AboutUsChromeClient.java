/*
 * WebView chrome client for the about-us screen. It keeps a reference to its AboutUsActivity and
 * hands JavaScript alerts to the default WebChromeClient handling.
 */
package com.dalnoren.consequenceofsound;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutUsChromeClient extends WebChromeClient {
    final AboutUsActivity aboutUsActivity;

    AboutUsChromeClient(AboutUsActivity aboutUsActivity) {
        this.aboutUsActivity = aboutUsActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }
}
