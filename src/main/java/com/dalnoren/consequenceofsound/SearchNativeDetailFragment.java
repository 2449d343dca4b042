package com.dalnoren.consequenceofsound;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.dalnoren.consequenceofsound.classes.SearchItem;

import java.util.List;

/**
 * The pager of a saved search's results (the bundle's Const.Bundle.QUERY), with NativeDetailFragment's
 * pages; a swipe is handled by SearchNativeDetailPageChangeListener.
 */
public class SearchNativeDetailFragment extends NativeDetailFragment {

	List<SearchItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = searchItems;
	}

	@Override
	ViewPager.OnPageChangeListener newPageChangeListener() {
		return new SearchNativeDetailPageChangeListener(this);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener newGlobalLayoutListener(View view) {
		return new SearchNativeDetailGlobalLayoutListener(this, view);
	}
}
