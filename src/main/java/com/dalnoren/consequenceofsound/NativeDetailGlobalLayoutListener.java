/*
 * Waits until the given view is laid out with a nonzero width and height. In two-pane mode it
 * passes that size to the native detail fragment, then unregisters itself.
 */
package com.dalnoren.consequenceofsound;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class NativeDetailGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NativeDetailFragment fragment;
    final View view;

    NativeDetailGlobalLayoutListener(NativeDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Ensure we only do it once
        int width_of_row = view.getWidth();
        int height_of_row = view.getHeight();
        // Passes that still report 0 for either side are skipped, so the listener stays registered
        // until a real size appears.
        if ((width_of_row > 0) && (height_of_row > 0)) {
            if (fragment.mTwoPane) {
                fragment.setWidthAndHeightOfVideoInFragment(width_of_row, height_of_row);
            }

            // Call only once
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
