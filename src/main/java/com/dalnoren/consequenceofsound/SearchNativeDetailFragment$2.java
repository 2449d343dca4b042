package com.dalnoren.consequenceofsound;

import androidx.viewpager.widget.ViewPager;

class SearchNativeDetailFragment$2 implements ViewPager.OnPageChangeListener {

	final SearchNativeDetailFragment this$0;


	SearchNativeDetailFragment$2(SearchNativeDetailFragment searchNativeDetailFragment) {
		this.this$0 = searchNativeDetailFragment;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}


	/**
	 * current_position must be a valid index into items, or get throws.
	 */
	@Override
	public void onPageSelected(int current_position) {
		this$0.setArticleRead(this$0.items.get(current_position).id);
		// Each value goes through its own editor and apply(), so the prefs are written
		// asynchronously and not as one atomic update.
		this$0.prefs.edit().putString("id", this$0.items.get(current_position).id).apply();
		this$0.prefs.edit().putString("article_image", this$0.items.get(current_position).imagepath).apply();
		this$0.prefs.edit().putString("article_text", this$0.items.get(current_position).title).apply();
		this$0.prefs.edit().putInt("current_position", current_position).apply();
		this$0.prefs.edit().putString("current_url", this$0.items.get(current_position).link).apply();
		this$0.prefs.edit().putString("article_title", this$0.items.get(current_position).title).apply();
		// Two-pane mode passes the position to mOnPageSelectedListener; single-pane mode instead
		// calls translateShowToolbar(0).
		if (this$0.mTwoPane) {
			this$0.mOnPageSelectedListener.onPageSelected(current_position);
			this$0.current_position = current_position;
		}else {
			this$0.current_position = current_position;
			this$0.translateShowToolbar(0);
		}
		
	}
}
