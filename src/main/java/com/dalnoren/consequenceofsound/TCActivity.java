package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The terms and conditions page. It shows the "url" extra, with JavaScript on.
 */
public class TCActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = StoreActivity.showUrl(this, new TCChromeClient(this));
	}
}
