/*
 * Waits for the search detail toolbar's first layout with a nonzero height. It stores that height
 * in the activity and in its bundle under "toolbar_height", then removes itself.
 */
package com.dalnoren.consequenceofsound;

import android.os.Build;
import android.view.ViewTreeObserver;

class SearchDetailActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchDetailActivity searchDetailActivity;

    SearchDetailActivityLayoutListener(SearchDetailActivity searchDetailActivity) {
        this.searchDetailActivity = searchDetailActivity;
    }

    @Override
    public void onGlobalLayout() {
        int toolBarHeight = searchDetailActivity.toolbar.getHeight();
        if (toolBarHeight > 0) {
            searchDetailActivity.mToolBarHeight = toolBarHeight;
            searchDetailActivity.bundle.putInt("toolbar_height", searchDetailActivity.mToolBarHeight);
            // removeOnGlobalLayoutListener exists only from Jelly Bean on; older platforms need
            // the deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                searchDetailActivity.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                searchDetailActivity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
