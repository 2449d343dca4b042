/*
 * Waits until the search pager's view has a real size, passes that size to the fragment's video
 * sizing in two-pane mode, then stops listening.
 */
package com.dalnoren.consequenceofsound;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class SearchNativeDetailGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SearchNativeDetailFragment fragment;
	
	final View view;


	SearchNativeDetailGlobalLayoutListener(SearchNativeDetailFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}


	@Override
	public void onGlobalLayout() {

		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		// Layout passes before sizing report 0, so the listener stays registered until both sides
		// are positive.
		if (viewWidth > 0 && viewHeight > 0) {
			if (fragment.mTwoPane) {
				fragment.setWidthAndHeightOfVideoInFragment(viewWidth, viewHeight);
			}
			// JELLY_BEAN added removeOnGlobalLayoutListener; older releases only have the older
			// spelling.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} else {
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}
		
	}
}
