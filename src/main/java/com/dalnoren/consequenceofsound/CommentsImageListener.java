/*
 * Volley image listener for the comments screen. It shows the loaded header image and hides the
 * activity's progress bar. It then tints the title, toolbar and divider with a colour taken from
 * the image.
 */
package com.dalnoren.consequenceofsound;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dalnoren.consequenceofsound.utils.Const;

class CommentsImageListener implements ImageLoader.ImageListener {
    final CommentsActivity commentsActivity;
    final ImageView imageView;
    final TextView title;

    CommentsImageListener(CommentsActivity activity, ImageView imageView, TextView title) {
        this.commentsActivity = activity;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //Called when network or cache error occurred
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call onResponse first with a null bitmap while the image is still loading, so
        // nothing changes until a real bitmap arrives. On error nothing happens and the progress
        // bar stays visible.
        if (response.getBitmap() != null) {
            commentsActivity.progressbar.setVisibility(View.GONE);
            Bitmap bitmap = response.getBitmap();

            // Assign the received bitmap to the ImageView
            imageView.setImageBitmap(bitmap);

            if (bitmap != null) {
                // Palette runs off the UI thread. The callback uses the dark muted swatch, or the
                // action bar colour from Const when the image has no such swatch.
                Palette.generateAsync(bitmap,
                        new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                title.setBackgroundColor(
                                        palette.getDarkMutedColor(Color.parseColor(Const.ACTIONBAR_BACKGROUND)));
                                commentsActivity.setToolbarColor(
                                        palette.getDarkMutedColor(Color.parseColor(Const.ACTIONBAR_BACKGROUND)));
                                commentsActivity.setDividerColor(
                                        palette.getDarkMutedColor(Color.parseColor(Const.ACTIONBAR_BACKGROUND)));
                            }
                        });
            }
        }
    }
}
