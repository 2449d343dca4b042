package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the "url" extra of a push notification that does not point at the site.
 */
public class StoreActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = showUrl(this, null);
	}

	/**
	 * Makes a WebView the activity's content and loads the intent's "url" in it. With a chrome
	 * client, JavaScript is turned on and its alerts go to that client.
	 */
	static WebView showUrl(Activity activity, WebChromeClient chromeClient) {
		WebView webView = new WebView(activity);
		if (chromeClient != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(chromeClient);
		}
		activity.setContentView(webView);
		webView.loadUrl(activity.getIntent().getStringExtra("url"));
		return webView;
	}
}
