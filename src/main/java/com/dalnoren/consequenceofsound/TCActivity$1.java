package com.dalnoren.consequenceofsound;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TCActivity$1 extends WebChromeClient {

	final TCActivity this$0;


	TCActivity$1(TCActivity tCActivity) {
		this$0 = tCActivity;
	}


	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
}
