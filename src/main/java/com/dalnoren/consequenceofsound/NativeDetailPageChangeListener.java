/*
 * Handles a swipe to another article in the native detail pager. It marks the new article read and
 * saves its details to shared preferences. It then updates the fragment's position and either
 * notifies the two-pane listener or re-shows the toolbar, and on some pages shows an interstitial
 * ad.
 */
package com.dalnoren.consequenceofsound;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.dalnoren.consequenceofsound.utils.Const;

class NativeDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final NativeDetailFragment nativeDetailFragment;

    NativeDetailPageChangeListener(NativeDetailFragment nativeDetailFragment) {
        this.nativeDetailFragment = nativeDetailFragment;
    }

    @Override
    public void onPageSelected(int current_position) {
        // Sets the static PageSwiped flag in Const on every page change; nothing here clears it.
        Const.PageSwiped = true;
        // boolQueryFragment picks whether the position indexes the search results or the regular
        // items. Either way the same values are saved: id, image path, link, position, and the
        // title under both "article_text" and "article_title".
        if (nativeDetailFragment.boolQueryFragment) {
            nativeDetailFragment.setArticleRead(nativeDetailFragment.searchItems.get(current_position).id);
            nativeDetailFragment.prefs.edit().putString("id", nativeDetailFragment.searchItems.get(current_position).id).apply();
            nativeDetailFragment.prefs.edit().putString("article_image", nativeDetailFragment.searchItems.get(current_position).imagepath).apply();
            nativeDetailFragment.prefs.edit().putString("article_text", nativeDetailFragment.searchItems.get(current_position).title).apply();
            nativeDetailFragment.prefs.edit().putInt("current_position", current_position).apply();
            nativeDetailFragment.prefs.edit().putString("current_url", nativeDetailFragment.searchItems.get(current_position).link).apply();
            nativeDetailFragment.prefs.edit().putString("article_title", nativeDetailFragment.searchItems.get(current_position).title).apply();
        } else {
            nativeDetailFragment.setArticleRead(nativeDetailFragment.items.get(current_position).id);
            nativeDetailFragment.prefs.edit().putString("id", nativeDetailFragment.items.get(current_position).id).apply();
            nativeDetailFragment.prefs.edit().putString("article_image", nativeDetailFragment.items.get(current_position).imagepath).apply();
            nativeDetailFragment.prefs.edit().putString("article_text", nativeDetailFragment.items.get(current_position).title).apply();
            nativeDetailFragment.prefs.edit().putInt("current_position", current_position).apply();
            nativeDetailFragment.prefs.edit().putString("current_url", nativeDetailFragment.items.get(current_position).link).apply();
            nativeDetailFragment.prefs.edit().putString("article_title", nativeDetailFragment.items.get(current_position).title).apply();
        }

        // In two-pane mode the index goes to mOnPageSelectedListener; otherwise
        // translateShowToolbar(0) brings the toolbar back.
        if (nativeDetailFragment.mTwoPane) {
            nativeDetailFragment.mOnPageSelectedListener.onPageSelected(current_position);
            nativeDetailFragment.current_position = current_position;
        }
        else {
            nativeDetailFragment.current_position = current_position;
            nativeDetailFragment.translateShowToolbar(0);
        }

        // An ad is tried on pages whose index is a multiple of three, so page 6 gives 6 % 3 == 0
        // and shows one, while page 4 does not. If the interstitial has not loaded yet, the chance
        // is only logged.
        if (current_position % 3 == 0){
            // Show the ad if it's ready.
            if (nativeDetailFragment.mPublisherInterstitialAd.isLoaded()) {
                nativeDetailFragment.mPublisherInterstitialAd.show();
            } else {
                Log.d("NewsApp", "The interstitial wasn't loaded yet.");
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelOffset) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
