package com.dalnoren.consequenceofsound;

import android.view.KeyEvent;
import android.view.View;

class WebUrlActivity$2 implements View.OnKeyListener {

	final WebUrlActivity this$0;


	WebUrlActivity$2(WebUrlActivity webUrlActivity) {
		this$0 = webUrlActivity;
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// A back press first steps one page through WebView history, on its key down only;
		// returning false when none remains lets the default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && this$0.webView.canGoBack()) {
			this$0.webView.goBack();
			return true;
		}
		return false;
	}
}
