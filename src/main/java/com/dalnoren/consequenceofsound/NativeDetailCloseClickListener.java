/*
 * Click handler for the close button in the native detail fragment. It hides the button itself and
 * the fragment's ad card.
 */
package com.dalnoren.consequenceofsound;

import android.view.View;

class NativeDetailCloseClickListener implements View.OnClickListener {
    final NativeDetailFragment fragment;

    NativeDetailCloseClickListener(NativeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.imageViewClose.setVisibility(View.GONE);
        fragment.cardViewAd.setVisibility(View.GONE);
    }
}
