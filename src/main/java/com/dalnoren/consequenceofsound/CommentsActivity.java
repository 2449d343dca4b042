/*
 * Fills the comments header from the default SharedPreferences: the stored title goes straight
 * into its view, while the stored image url is fetched through the shared Volley image loader. The
 * listener receives this activity along with the image and title views, and the two colour setters
 * are how it can recolour the toolbar and divider. Those views are bound in onCreate before the
 * request starts, so they are in place when a response calls back.
 */
package com.dalnoren.consequenceofsound;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dalnoren.consequenceofsound.diskcache.ImageCacheManager;
import com.dalnoren.consequenceofsound.utils.Const;

/**
 * The comments screen's header: the current article's image and title, as the pagers record them
 * in the default prefs, tinted by CommentsImageListener once the image is in.
 */
public class CommentsActivity extends Activity {

	/**
	 * Kept as fields, unlike the image and title views, because the colour setters reach them
	 * after onCreate has returned.
	 */
	Toolbar toolbar;
	ProgressBar progressbar;
	View divider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		toolbar = findViewById(R.id.toolbar);
		progressbar = findViewById(R.id.progressbar);
		divider = findViewById(R.id.divider);
		ImageView image = findViewById(R.id.comments_image);
		TextView title = findViewById(R.id.comments_title);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When no title was recorded, the Const.Prefs.EMPTY_STRING default is shown instead.
		title.setText(prefs.getString(Const.Prefs.ARTICLE_TITLE, Const.Prefs.EMPTY_STRING));
		// mImageLoader is only set in ImageCacheManager.init, so that must have run before this
		// screen opens or getImageLoader returns null here.
		ImageCacheManager.getInstance().getImageLoader().get(
				prefs.getString(Const.Prefs.ARTICLE_IMAGE, Const.Prefs.EMPTY_STRING),
				new CommentsImageListener(this, image, title));
	}

	public void setToolbarColor(int color) {
		toolbar.setBackgroundColor(color);
	}

	public void setDividerColor(int color) {
		divider.setBackgroundColor(color);
	}
}
