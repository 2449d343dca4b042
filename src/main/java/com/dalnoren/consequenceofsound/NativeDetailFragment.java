/*
 * Loads articles from the app database when the fragment is created and shows them in a ViewPager,
 * with one WebView page per article holding its HTML. The articles are either the search results
 * for the QUERY string or the feed named by MAIN_INDEX and SUB_INDEX. That choice is made once,
 * from whether the arguments contain QUERY, and the same flag later picks the table that
 * setArticleRead updates. Page-change and layout handling live in separate listener objects built
 * by two factory methods, which a subclass can override. An interstitial ad is requested during
 * creation.
 */
package com.dalnoren.consequenceofsound;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnoren.consequenceofsound.classes.Item;
import com.dalnoren.consequenceofsound.classes.OnPageSelectedListener;
import com.dalnoren.consequenceofsound.classes.SearchItem;
import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.utils.Const;
import com.dalnoren.consequenceofsound.utils.Utils;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The article pager: a page per article of the bundle's feed (or of its search key), opened at
 * the bundle's position.
 */
public class NativeDetailFragment extends Fragment {

	/**
	 * Kept after onCreate so that each page reads its top padding from it when the page is
	 * instantiated.
	 */
	Bundle bundle;
	boolean mTwoPane;
	/**
	 * Set from the presence of the key alone, so a QUERY key mapped to null still selects the
	 * search table.
	 */
	boolean boolQueryFragment;
	/**
	 * Only one of the two lists is filled, chosen by boolQueryFragment; the other stays empty.
	 */
	List<Item> items = new ArrayList<>();
	List<SearchItem> searchItems = new ArrayList<>();
	SharedPreferences prefs;
	/**
	 * The page shown first, 0 when POSITION is absent; the page-change listeners overwrite it as
	 * the user swipes.
	 */
	int current_position;
	OnPageSelectedListener mOnPageSelectedListener;
	PublisherInterstitialAd mPublisherInterstitialAd;
	ImageView imageViewClose;
	CardView cardViewAd;
	ViewPager viewPager;
	/**
	 * Both stay 0 until setWidthAndHeightOfVideoInFragment runs; in two-pane mode onCreate leaves
	 * them unset.
	 */
	int mVideoWidth;
	int mVideoHeight;

	public void setParameters(Bundle bundle) {
		setArguments(bundle);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement OnPageSelectedListener leaves the field null.
		if (context instanceof OnPageSelectedListener) {
			mOnPageSelectedListener = (OnPageSelectedListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getArguments();
		mTwoPane = bundle.getBoolean(Const.Bundle.TWOPANE, false);
		boolQueryFragment = bundle.containsKey(Const.Bundle.QUERY);
		current_position = bundle.getInt(Const.Bundle.POSITION, 0);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		DatabaseHelper databaseHelper = DatabaseHelper.get(getActivity());
		if (boolQueryFragment) {
			searchItems = databaseHelper.getSearchTableDbAdapter().getTitles(bundle.getString(Const.Bundle.QUERY));
		} else {
			items = databaseHelper.getMainTableDbAdapter().getTitles(
					bundle.getInt(Const.Bundle.MAIN_INDEX), bundle.getInt(Const.Bundle.SUB_INDEX));
		}

		if (!mTwoPane) {
			Point size = Utils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay());
			// Full width, 16:9 height with integer division: a display 1080 px wide gives 1080 * 9
			// / 16 = 607 (607.5 truncated).
			setWidthAndHeightOfVideoInFragment(FrameLayout.LayoutParams.MATCH_PARENT, size.x * 9 / 16);
		}

		mPublisherInterstitialAd = new PublisherInterstitialAd(getActivity());
		mPublisherInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_native_detail, container, false);
		viewPager = view.findViewById(R.id.pager);
		viewPager.setAdapter(new Pages());
		// The current item is set after the adapter, because without an adapter the position
		// cannot be applied; ViewPager clamps a position past the end to the last page.
		viewPager.setCurrentItem(current_position);
		// The listener is added after setCurrentItem, so the initial page does not trigger
		// onPageSelected.
		viewPager.addOnPageChangeListener(newPageChangeListener());

		imageViewClose = view.findViewById(R.id.image_view_close);
		cardViewAd = view.findViewById(R.id.card_view_ad);
		imageViewClose.setOnClickListener(new NativeDetailCloseClickListener(this));

		view.getViewTreeObserver().addOnGlobalLayoutListener(newGlobalLayoutListener(view));
		return view;
	}

	/**
	 * Both factories are overridden by SearchNativeDetailFragment to swap in its own listener
	 * classes.
	 */
	ViewPager.OnPageChangeListener newPageChangeListener() {
		return new NativeDetailPageChangeListener(this);
	}

	ViewTreeObserver.OnGlobalLayoutListener newGlobalLayoutListener(View view) {
		return new NativeDetailGlobalLayoutListener(this, view);
	}

	/**
	 * Marks the article read (has_read 1) in the table the pages come from.
	 */
	public void setArticleRead(String id) {
		DatabaseHelper databaseHelper = DatabaseHelper.get(getActivity());
		if (boolQueryFragment) {
			// 1 is the has_read value for an opened article.
			databaseHelper.getSearchTableDbAdapter().updateRow(id, 1);
		} else {
			databaseHelper.getMainTableDbAdapter().updateRow(id, 1);
		}
	}

	/**
	 * Moves the host's toolbar to the vertical offset y.
	 */
	public void translateShowToolbar(int y) {
		((DetailActivity) getActivity()).toolbar.setTranslationY(y);
	}

	/**
	 * The size videos in the pages are fitted to (Utils.resizeElementsInHtml).
	 */
	public void setWidthAndHeightOfVideoInFragment(int width, int height) {
		// Only stores the sizes; instantiateItem reads them when it builds each page, so pages
		// that already exist keep the sizes they were built with.
		mVideoWidth = width;
		mVideoHeight = height;
	}

	/**
	 * A page per article: its title, and its content fitted to the video size, below the toolbar.
	 */
	class Pages extends PagerAdapter {

		List<? extends Item> articles() {
			// Since SearchItem extends Item, either list fits the List<? extends Item> return
			// type.
			return boolQueryFragment ? searchItems : items;
		}

		@Override
		public int getCount() {
			return articles().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own key, because instantiateItem returns the inflated view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Item article = articles().get(position);
			View page = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_page, container, false);
			// A missing "toolbar_height" reads as 0, leaving the page unpadded.
			page.setPadding(0, bundle.getInt("toolbar_height"), 0, 0);
			((TextView) page.findViewById(R.id.page_title)).setText(article.title);
			((WebView) page.findViewById(R.id.page_content)).loadDataWithBaseURL(Const.DOMAIN_NAME,
					Utils.resizeElementsInHtml(article.content, mVideoWidth, mVideoHeight), "text/html", "UTF-8", null);
			// The adapter adds the page to the container itself, as PagerAdapter requires of
			// instantiateItem.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
