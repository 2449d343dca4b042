/*
 * Click handler for the close button in the media-player detail fragment. It hides the button
 * itself and the fragment's ad card.
 */
package com.dalnoren.consequenceofsound;

import android.view.View;

class MediaPlayerCloseClickListener implements View.OnClickListener {
    final  MediaPlayerNativeDetailFragment fragment;

    MediaPlayerCloseClickListener(MediaPlayerNativeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.imageViewClose.setVisibility(View.GONE);
        fragment.cardViewAd.setVisibility(View.GONE);
    }
}
