/*
 * WebView chrome client for the privacy policy screen. It keeps its PrivacyPolicyActivity and
 * leaves JavaScript alerts to the default WebChromeClient behaviour.
 */
package com.dalnoren.consequenceofsound;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PrivacyPolicyChromeClient extends WebChromeClient {
    final PrivacyPolicyActivity privacyPolicyActivity;

    PrivacyPolicyChromeClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.privacyPolicyActivity = privacyPolicyActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }
}
