package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The about page. It shows the "url" extra, with JavaScript on.
 */
public class AboutUsActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = StoreActivity.showUrl(this, new AboutUsChromeClient(this));
	}
}
