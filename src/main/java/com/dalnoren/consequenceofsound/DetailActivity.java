package com.dalnoren.consequenceofsound;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.ImageLoader;
import com.dalnoren.consequenceofsound.customviews.SquareImageView;
import com.dalnoren.consequenceofsound.diskcache.ImageCacheManager;
import com.dalnoren.consequenceofsound.utils.Const;

/**
 * An article: its image grows from the tapped thumbnail into place, then the article pager (or the
 * podcast player for acast urls) fills the screen below the toolbar.
 * Extras: Const.Bundle.URL, MAIN_INDEX, SUB_INDEX and POSITION, the image's url ("image") and the
 * thumbnail's place and size on screen ("left", "top", "width", "height").
 */
public class DetailActivity extends FragmentActivity {

	static final String IMAGE = "image";
	static final String LEFT = "left";
	static final String TOP = "top";
	static final String WIDTH = "width";
	static final String HEIGHT = "height";
	static final int ANIM_DURATION = 500;

	Toolbar toolbar;
	int mToolBarHeight;
	Bundle bundle;
	SquareImageView mSquareImageView;
	int mLeftDelta;
	int mTopDelta;
	float mWidthScale;
	float mHeightScale;
	String url;
	NativeDetailFragment mNativeDetailFragment;
	MediaPlayerNativeDetailFragment mMediaPlayerNativeDetailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		toolbar = findViewById(R.id.toolbar);
		mSquareImageView = findViewById(R.id.detail_image);

		bundle = new Bundle(getIntent().getExtras());
		url = bundle.getString(Const.Bundle.URL);
		ImageCacheManager.getInstance().getImageLoader().get(bundle.getString(IMAGE),
				ImageLoader.getImageListener(mSquareImageView, 0, 0));

		if (savedInstanceState == null) {
			addListeners(bundle.getInt(LEFT), bundle.getInt(TOP), bundle.getInt(WIDTH), bundle.getInt(HEIGHT));
		}
	}

	/**
	 * The toolbar's height goes to the pages; the image's first draw starts the enter animation
	 * and adds the fragment.
	 */
	void addListeners(int left, int top, int width, int height) {
		toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new DetailActivityLayoutListener(this));
		mSquareImageView.getViewTreeObserver().addOnPreDrawListener(
				new DetailActivityPreDrawListener(this, left, top, width, height));
	}

	/**
	 * Puts the image, drawn above the pages, at the thumbnail's size and place, then animates it to
	 * its own and hides it, so the page below can be read.
	 */
	public void runEnterAnimation() {
		mSquareImageView.setPivotX(0);
		mSquareImageView.setPivotY(0);
		mSquareImageView.setScaleX(mWidthScale);
		mSquareImageView.setScaleY(mHeightScale);
		mSquareImageView.setTranslationX(mLeftDelta);
		mSquareImageView.setTranslationY(mTopDelta);

		mSquareImageView.animate().setDuration(ANIM_DURATION)
				.scaleX(1).scaleY(1)
				.translationX(0).translationY(0)
				.setInterpolator(new DecelerateInterpolator())
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						mSquareImageView.setVisibility(View.INVISIBLE);
					}
				});
	}
}
