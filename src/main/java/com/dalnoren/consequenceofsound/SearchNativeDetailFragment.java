package com.dalnoren.consequenceofsound;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.dalnoren.consequenceofsound.classes.SearchItem;

import java.util.List;

/**
 * The pager of a saved search's results (the bundle's Const.Bundle.QUERY), with NativeDetailFragment's
 * pages; a swipe is handled by SearchNativeDetailFragment$2.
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
		return new SearchNativeDetailFragment$2(this);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener newGlobalLayoutListener(View view) {
		return new SearchNativeDetailFragment$1(this, view);
	}
}
