/*
 * Runs once, just before the search detail image is first drawn. It stores the thumbnail's offset
 * and size ratio relative to the full image on SearchDetailActivity, starts the enter animation,
 * and then loads the search article fragment.
 */
package com.dalnoren.consequenceofsound;

import android.view.ViewTreeObserver;

class SearchDetailActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SearchDetailActivity searchDetailActivity;
    final int thumbnailLeft;
    final int thumbnailTop;
    final int thumbnailWidth;
    final int thumbnailHeight;

    SearchDetailActivityPreDrawListener(SearchDetailActivity searchDetailActivity, int thumbnailLeft, int thumbnailTop, int thumbnailWidth, int thumbnailHeight) {
        this.searchDetailActivity = searchDetailActivity;
        this.thumbnailLeft = thumbnailLeft;
        this.thumbnailTop = thumbnailTop;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so this runs only on the first pre-draw pass.
        searchDetailActivity.mSquareImageView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Figure out where the thumbnail and full size versions are, relative
        // to the screen and each other
        int[] screenLocation = new int[2];
        searchDetailActivity.mSquareImageView.getLocationOnScreen(screenLocation);
        // Example: a thumbnail at screen y 300 and the full image at y 100 give mTopDelta 200.
        searchDetailActivity.mLeftDelta = thumbnailLeft - screenLocation[0];
        searchDetailActivity.mTopDelta = thumbnailTop - screenLocation[1];

        // Scale factors to make the large version the same size as the thumbnail
        searchDetailActivity.mWidthScale = (float) thumbnailWidth / searchDetailActivity.mSquareImageView.getWidth();
        // Example: a 150 px thumbnail over a 600 px image gives 0.25 on that axis.
        searchDetailActivity.mHeightScale = (float) thumbnailHeight / searchDetailActivity.mSquareImageView.getHeight();

        searchDetailActivity.runEnterAnimation();

        // Unlike the main detail screen, every URL gets the same fragment, which receives the
        // activity's bundle, including any toolbar height already recorded.
        searchDetailActivity.mNativeDetailFragment = new SearchNativeDetailFragment();
        searchDetailActivity.mNativeDetailFragment.setParameters(searchDetailActivity.bundle);
        searchDetailActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.detail_fragment_container, searchDetailActivity.mNativeDetailFragment)
                .commit();
        return true;
    }
}
