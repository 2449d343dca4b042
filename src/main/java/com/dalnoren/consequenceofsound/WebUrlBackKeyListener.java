package com.dalnoren.consequenceofsound;

import android.view.KeyEvent;
import android.view.View;

class WebUrlBackKeyListener implements View.OnKeyListener {

	final WebUrlActivity webUrlActivity;


	WebUrlBackKeyListener(WebUrlActivity webUrlActivity) {
		this.webUrlActivity = webUrlActivity;
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// A back press first steps one page through WebView history, on its key down only;
		// returning false when none remains lets the default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && webUrlActivity.webView.canGoBack()) {
			webUrlActivity.webView.goBack();
			return true;
		}
		return false;
	}
}
