/*
 * Runs once, just before the detail image is first drawn. It measures how far the full image sits
 * from the tapped thumbnail and how much smaller the thumbnail is, and stores both on
 * DetailActivity. It then starts the enter animation and loads the detail fragment that matches
 * the article URL.
 */
package com.dalnoren.consequenceofsound;

import android.view.ViewTreeObserver;

import com.dalnoren.consequenceofsound.utils.Const;

class DetailActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailActivity detailActivity;
    final int thumbnailLeft;
    final int thumbnailTop;
    final int thumbnailWidth;
    final int thumbnailHeight;

    DetailActivityPreDrawListener(DetailActivity detailActivity, int thumbnailLeft, int thumbnailTop, int thumbnailWidth, int thumbnailHeight) {
        this.detailActivity = detailActivity;
        this.thumbnailLeft = thumbnailLeft;
        this.thumbnailTop = thumbnailTop;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the work happens only on the first pre-draw pass, not on every frame.
        detailActivity.mSquareImageView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Figure out where the thumbnail and full size versions are, relative
        // to the screen and each other
        int[] screenLocation = new int[2];
        detailActivity.mSquareImageView.getLocationOnScreen(screenLocation);
        // Example: a thumbnail at screen x 40 and the full image at x 0 give mLeftDelta 40.
        detailActivity.mLeftDelta = thumbnailLeft - screenLocation[0];
        detailActivity.mTopDelta = thumbnailTop - screenLocation[1];

        // Scale factors to make the large version the same size as the thumbnail
        detailActivity.mWidthScale = (float) thumbnailWidth / detailActivity.mSquareImageView.getWidth();
        // Example: a 200 px thumbnail over an 800 px image gives a scale of 0.25 on that axis.
        detailActivity.mHeightScale = (float) thumbnailHeight / detailActivity.mSquareImageView.getHeight();

        detailActivity.runEnterAnimation();

        // URLs starting with either ACAST prefix get the media-player fragment and all others get
        // the native article fragment. Both receive the activity's bundle and replace whatever is
        // in detail_fragment_container.
        if ((detailActivity.url.startsWith(Const.ACAST_URL_1)) ||
                (detailActivity.url.startsWith(Const.ACAST_URL_2))) {
            detailActivity.mMediaPlayerNativeDetailFragment = new MediaPlayerNativeDetailFragment();
            detailActivity.mMediaPlayerNativeDetailFragment.setParameters(detailActivity.bundle);
            detailActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_fragment_container, detailActivity.mMediaPlayerNativeDetailFragment)
                    .commit();
        }
        else {
            detailActivity.mNativeDetailFragment = new NativeDetailFragment();
            detailActivity.mNativeDetailFragment.setParameters(detailActivity.bundle);
            detailActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_fragment_container, detailActivity.mNativeDetailFragment)
                    .commit();
        }
        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}
