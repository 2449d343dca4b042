package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * The in-app browser: loads the "url" extra, keeps followed links in the view, and walks back
 * through the page history on the back key.
 */
public class WebUrlActivity extends Activity {

	WebView webView;
	ImageView imageViewClose;
	CardView cardViewAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_url);
		webView = findViewById(R.id.web_view);
		imageViewClose = findViewById(R.id.image_view_close);
		cardViewAd = findViewById(R.id.card_view_ad);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setOnKeyListener(new WebUrlBackKeyListener(this));
		imageViewClose.setOnClickListener(new WebUrlCloseClickListener(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
