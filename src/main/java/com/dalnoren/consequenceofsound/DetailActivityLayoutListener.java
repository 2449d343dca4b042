/*
 * Waits for the detail toolbar's first layout with a nonzero height. It records that height in the
 * activity and in the activity's bundle under "toolbar_height", then removes itself.
 */
package com.dalnoren.consequenceofsound;

import android.os.Build;
import android.view.ViewTreeObserver;

class DetailActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailActivity detailActivity;

    DetailActivityLayoutListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onGlobalLayout() {
        int toolBarHeight = detailActivity.toolbar.getHeight();
        if (toolBarHeight > 0) {
            detailActivity.mToolBarHeight = toolBarHeight;
            detailActivity.bundle.putInt("toolbar_height", detailActivity.mToolBarHeight);
            // removeOnGlobalLayoutListener exists only from Jelly Bean on; older platforms need
            // the deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                detailActivity.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                detailActivity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
