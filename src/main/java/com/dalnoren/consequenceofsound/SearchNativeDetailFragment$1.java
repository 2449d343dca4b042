package com.dalnoren.consequenceofsound;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class SearchNativeDetailFragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {

	final SearchNativeDetailFragment this$0;
	
	final View val$view;


	SearchNativeDetailFragment$1(SearchNativeDetailFragment searchNativeDetailFragment, View view) {
		this.this$0 = searchNativeDetailFragment;
		this.val$view = view;
	}


	@Override
	public void onGlobalLayout() {

		int viewWidth = val$view.getWidth();
		int viewHeight = val$view.getHeight();
		// A layout pass can run before the view has a size, so the listener stays registered until
		// both dimensions are positive.
		if (viewWidth > 0 && viewHeight > 0) {
			if (this$0.mTwoPane) {
				this$0.setWidthAndHeightOfVideoInFragment(viewWidth, viewHeight);
			}
			// Older releases lack removeOnGlobalLayoutListener, which exists from API 16 on, and
			// must use the deprecated removeGlobalOnLayoutListener.
			if (Build.VERSION.SDK_INT >= 16) {
				val$view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} else {
				val$view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}
		
	}
}
