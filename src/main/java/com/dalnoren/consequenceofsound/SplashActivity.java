package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.dalnoren.consequenceofsound.utils.Const;

/**
 * The launcher: shows the app's title for 2 s (SplashTimerThread), then opens the site's front page
 * in WebUrlActivity, unless the user backed out first.
 */
public class SplashActivity extends Activity {

	volatile boolean mInterrupted = false;
	volatile boolean mSplashTimeOut = false;

	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Intent intent = new Intent(SplashActivity.this, WebUrlActivity.class);
				intent.putExtra("url", Const.DOMAIN_NAME);
				startActivity(intent);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		((TextView) findViewById(R.id.splash_title)).setText(Const.APP_TITLE);
		new SplashTimerThread(this).start();
	}

	@Override
	public void onBackPressed() {
		mInterrupted = true;
		super.onBackPressed();
	}
}
