/*
 * On each swipe to a search result, marks that article read and saves its id, image, title, link
 * and position in the fragment's prefs. In two-pane mode it then tells the page-selected listener;
 * otherwise it shows the toolbar again. The scroll callbacks do nothing.
 */
package com.dalnoren.consequenceofsound;

import androidx.viewpager.widget.ViewPager;

class SearchNativeDetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final SearchNativeDetailFragment fragment;


	SearchNativeDetailPageChangeListener(SearchNativeDetailFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}


	@Override
	public void onPageSelected(int current_position) {
		// The pager position indexes items, the list taken from searchItems in the fragment's
		// onCreate, so items needs at least as many entries as the pager has pages, or get throws.
		fragment.setArticleRead(fragment.items.get(current_position).id);
		// Each key is saved by its own apply(), and article_text and article_title both get the
		// title.
		fragment.prefs.edit().putString("id", fragment.items.get(current_position).id).apply();
		fragment.prefs.edit().putString("article_image", fragment.items.get(current_position).imagepath).apply();
		fragment.prefs.edit().putString("article_text", fragment.items.get(current_position).title).apply();
		fragment.prefs.edit().putInt("current_position", current_position).apply();
		fragment.prefs.edit().putString("current_url", fragment.items.get(current_position).link).apply();
		fragment.prefs.edit().putString("article_title", fragment.items.get(current_position).title).apply();
		if (fragment.mTwoPane) {
			fragment.mOnPageSelectedListener.onPageSelected(current_position);
			fragment.current_position = current_position;
		}else {
			fragment.current_position = current_position;
			fragment.translateShowToolbar(0);
		}
		
	}
}
