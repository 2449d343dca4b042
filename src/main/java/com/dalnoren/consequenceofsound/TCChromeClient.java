/*
 * A chrome client for the terms page that keeps a reference to its activity and passes JavaScript
 * alerts on to the default handling.
 */
package com.dalnoren.consequenceofsound;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TCChromeClient extends WebChromeClient {

	final TCActivity tcActivity;


	TCChromeClient(TCActivity tcActivity) {
		this.tcActivity = tcActivity;
	}


	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
}
