package com.dalnoren.consequenceofsound;

/**
 * A saved search result, shown as DetailActivity shows an article, with the results of its search
 * key (Const.Bundle.QUERY) in the pager.
 */
public class SearchDetailActivity extends DetailActivity {

	SearchNativeDetailFragment mNativeDetailFragment;

	@Override
	void addListeners(int left, int top, int width, int height) {
		toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new SearchDetailActivityLayoutListener(this));
		mSquareImageView.getViewTreeObserver().addOnPreDrawListener(
				new SearchDetailActivityPreDrawListener(this, left, top, width, height));
	}
}
