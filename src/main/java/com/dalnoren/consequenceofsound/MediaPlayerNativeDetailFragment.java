/*
 * Builds a video view for the url in the fragment's arguments and starts playback as soon as the
 * view is created, with a MediaController anchored to it. A close button is wired to
 * MediaPlayerCloseClickListener, and a global layout listener receives the fragment and its root
 * view. setWidthAndHeightOfVideoInFragment is the way to resize the player afterwards.
 * setParameters must run before onCreateView, which reads the arguments without a null check.
 */
package com.dalnoren.consequenceofsound;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dalnoren.consequenceofsound.utils.Const;

/**
 * The podcast player: plays the bundle's acast url with the standard media controls.
 */
public class MediaPlayerNativeDetailFragment extends Fragment {

	boolean mTwoPane;
	ImageView imageViewClose;
	CardView cardViewAd;
	VideoView videoView;

	public void setParameters(Bundle bundle) {
		setArguments(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// TWOPANE falls back to false when the key is absent.
		mTwoPane = bundle.getBoolean(Const.Bundle.TWOPANE, false);
		View view = inflater.inflate(R.layout.fragment_media_player, container, false);
		videoView = view.findViewById(R.id.video_view);
		MediaController mediaController = new MediaController(getActivity());
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(Uri.parse(bundle.getString(Const.Bundle.URL)));
		// Playback starts before the view is laid out, so the player's final size can still change
		// after this point.
		videoView.start();

		imageViewClose = view.findViewById(R.id.image_view_close);
		cardViewAd = view.findViewById(R.id.card_view_ad);
		imageViewClose.setOnClickListener(new MediaPlayerCloseClickListener(this));

		view.getViewTreeObserver().addOnGlobalLayoutListener(new MediaPlayerGlobalLayoutListener(this, view));
		return view;
	}

	/**
	 * The player's size.
	 */
	public void setWidthAndHeightOfVideoInFragment(int width, int height) {
		// Reuses the view's own layout params, so this needs onCreateView to have set videoView
		// first. Width and height may be pixel sizes or constants such as MATCH_PARENT.
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		params.width = width;
		params.height = height;
		videoView.setLayoutParams(params);
	}
}
