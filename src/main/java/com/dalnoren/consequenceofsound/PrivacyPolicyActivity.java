package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The privacy policy page. It shows the "url" extra, with JavaScript on.
 */
public class PrivacyPolicyActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = StoreActivity.showUrl(this, new PrivacyPolicyChromeClient(this));
	}
}
