/*
 * Wraps a feed adapter and splices native ads from the com.facebook.ads SDK into its rows. Loaded
 * ads collect in a list through a chain of single-ad requests. The item count, view type and bind
 * all convert between this adapter's rows and the wrapped data positions with the same interval
 * arithmetic, capped by how many ads have loaded so far. Ad rows get their own holder type and are
 * filled from the ad list, while every other row goes to the wrapped adapter with a shifted
 * position. onItemsInserted and setAdInterval recompute the target ad count and request more
 * loads.
 */
package com.bradevan.hoingu.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.WrappedAdapter;
import com.bradevan.hoingu.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts one ad cell after every interval data items, as far as ads have loaded. With interval 3,
 * positions 3, 7 and 11 are ads, and 7 data items become 9 rows once two ads have loaded.
 */
public class AdAdapter extends WrappedAdapter {
	/**
	 * onCreateViewHolder sends any view type equal to this value down the ad path, so the wrapped
	 * adapter's own view types must differ from it.
	 */
	public static final int AD = 69; // Random view type for ads cells.

	private final AdConfig       config;
	/**
	 * Ads in load order: index k fills the ad row after the (k+1)th block of interval items, and
	 * the list's size caps how many ad rows exist.
	 */
	private final List<NativeAd> ads = new ArrayList<>();

	/**
	 * Highest row position that has played the enter animation, so scrolling back up does not
	 * replay it.
	 */
	private int lastAnimatedPosition = -1;
	/**
	 * Target number of ads, one per full interval of wrapped items; the load chain stops
	 * requesting once the list reaches it.
	 */
	private int adCount;

	/**
	 * Wrap an adAdapter with an Ad adAdapter.
	 */
	public static class AdAdapterBuilder {
		private final AdConfig config;

		private AdAdapterBuilder(AdConfig config) {
			this.config = config;
		}

		/**
		 * Fixes the ad layout and container ids and turns rebinding off. The interval must be
		 * positive, because the counts divide by it.
		 */
		public static AdAdapterBuilder create(Context c, String placementId, FeedAdapter adapter, int interval) {
			AdConfig config = new AdConfig();
			config.context = c;
			config.placementId = placementId;
			config.adapter = adapter;
			config.interval = interval;
			config.layoutRes = R.layout.item_facebook_native_ad_outline;
			config.containerId = R.id.ad_container;
			config.alwaysRebind = false;
			return new AdAdapterBuilder(config);
		}

		public AdAdapter build() {
			return new AdAdapter(config);
		}
	}

	private AdAdapter(AdConfig config) {
		// The wrapped adapter handles every non-ad row, so the config's adapter is cast to the
		// generic holder type.
		super((RecyclerView.Adapter<RecyclerView.ViewHolder>) config.adapter);
		this.config = config;
		// Requests one ad even when there are fewer items than one interval; any further requests
		// chain from that ad's load callback.
		loadAds();
		this.adCount = super.getItemCount() / config.interval;
	}

	private RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The outer layout comes from the config, and the ad views are inflated into its
		// container, so AdViewHolder's lookups find views from both layouts.
		View adItem = inflater.inflate(config.layoutRes, parent, false);
		ViewGroup adContainer = adItem.findViewById(config.containerId);
		View nativeAdView = inflater.inflate(R.layout.item_facebook_native_ad, parent, false);
		adContainer.addView(nativeAdView);
		return new AdViewHolder(adItem);
	}

	private void playEnterAnimation(View view, int position) {
		if (position > lastAnimatedPosition) {
			view.startAnimation(AnimationUtils.loadAnimation(config.context, R.anim.item_animation_fall_down));
			lastAnimatedPosition = position;
		}
	}

	private void bindAdViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		AdViewHolder holder = (AdViewHolder) viewHolder;
		// With alwaysRebind off, a holder keeps the first ad bound to it, even when it is recycled
		// to another ad row.
		if (!holder.adBound || config.alwaysRebind) {
			holder.adContainer.setVisibility(View.VISIBLE);
			// Ad index from the row: with interval 3, row 3 gives 4/4 - 1 = 0 and row 7 gives 8/4
			// - 1 = 1. isAdPosition has already limited the index to below ads.size().
			int adPos = (position + 1) / (config.interval + 1) - 1;
			Logger.debug("AdViewHolder itempos = " + position + "\t ad pos = " + adPos + "\t listGiaiThich ads size = " + ads.size());
			NativeAd ad = ads.get(adPos);
			holder.adTitle.setText(ad.getAdvertiserName());
			holder.body.setText(ad.getAdBodyText());
			holder.socialContext.setText(ad.getAdSocialContext());
			holder.callToAction.setText(ad.getAdCallToAction());
			holder.sponsoredLabel.setText(ad.getSponsoredTranslation());

			AdChoicesView adChoicesView = new AdChoicesView(holder.getContext(), ad, true);
			// Clears any earlier AdChoices view so that a rebind does not stack them.
			holder.choicesContainer.removeAllViews();
			holder.choicesContainer.addView(adChoicesView);

			// Only the title and the call-to-action button are registered as clickable parts of
			// the ad.
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(holder.adTitle);
			clickableViews.add(holder.callToAction);
			ad.registerViewForInteraction(holder.adContainer, holder.mediaView, holder.adIcon, clickableViews);
			holder.adBound = true;
		}
		playEnterAnimation(holder.itemView, position);
	}

	// Maps a position in this adapter to the wrapped adapter's position, skipping the ad cells.
	private int getDataPosition(int position) {
		// With interval 3 and two ads loaded, row 4 maps to 4 - 1 = 3 and row 8 maps to 8 - 2 = 6.
		// Once the loaded ads are used up the subtraction stops growing, so later rows map one to
		// one.
		return position - Math.min((position + 1) / (config.interval + 1), ads.size());
	}

	private void loadAds() {
		// Each call requests a single ad. onAdLoaded appends it and starts the next request while
		// the list is below adCount, so ads load one after another.
		final  NativeAd nativeAd = new NativeAd(HoiNguApp.getContext(), config.placementId);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				ads.add(nativeAd);
				// Kiem tra xem co can load tiep ad ko
				if (ads.size() < adCount) {
					loadAds();
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});
		nativeAd.loadAd();
	}

	private boolean isAdPosition(int position) {
		// True only on every (interval+1)th row whose ad has loaded. With interval 3, row 3 needs
		// one ad and row 7 needs two; until then those rows show data.
		return (position + 1) % (config.interval + 1) == 0 && (position + 1) / (config.interval + 1) <= ads.size();
	}

	@Override
	public int getItemCount() {
		int count = super.getItemCount();
		// Adds one extra row per full interval that has a loaded ad and none for a partial tail.
		// For example, 7 items at interval 3 give 7 + 2 once two ads are loaded.
		return count + Math.min(count / config.interval, ads.size());
	}

	@Override
	public int getItemViewType(int position) {
		if (isAdPosition(position)) {
			return AD;
		}
		return super.getItemViewType(getDataPosition(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == AD) {
			return createAdViewHolder(viewGroup);
		}
		return super.onCreateViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Logger.debug("onBindViewHolder pos = " + position); 
		// The view type decides the path, so ad rows never reach the wrapped adapter's bind.
		if (getItemViewType(position) == AD) {
			bindAdViewHolder(holder, position);
		} else {
			super.onBindViewHolder(holder, getDataPosition(position));
		}
	}

	/**
	 * Recomputes the target from the wrapped count and requests one more ad even if the list
	 * already holds enough. It then passes the range to notifyItemRangeInserted unchanged, without
	 * converting it to this adapter's positions.
	 */
	public void onItemsInserted(int positionStart, int itemCount) {
		Logger.debug("FB adapter post size = " + config.adapter.getItemCount());
		adCount = super.getItemCount() / config.interval;
		loadAds();
		notifyItemRangeInserted(positionStart, itemCount);
		Logger.debug("New ads count = " + adCount);
	}

	/**
	 * Set the ad display interval.
	 */
	public void setAdInterval(int interval) {
		if (config.interval != interval) {
			config.interval = interval;
			// The ads wanted follow the interval too: a smaller one loads the ads it adds.
			adCount = super.getItemCount() / config.interval;
			if (ads.size() < adCount) loadAds();
			// Every ad row moves with the interval, so the whole list is redrawn.
			notifyDataSetChanged();
		}
	}

	/**
	 * The whole ad config.
	 */
	private static class AdConfig {
		Context                 context;
		String                  placementId;
		RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
		int                     interval;
		boolean                 alwaysRebind;
		int                     layoutRes;
		int                     containerId;
	}

	/**
	 * The ad ViewHolder.
	 */
	private static class AdViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Set after the first bind; with alwaysRebind off, the holder is never filled again.
		 */
		boolean adBound;

		final LinearLayout     adContainer;
		final AdIconView       adIcon;
		final TextView         adTitle;
		final MediaView        mediaView;
		final TextView         socialContext;
		final TextView         body;
		final TextView         sponsoredLabel;
		final Button           callToAction;
		final LinearLayout choicesContainer;

		AdViewHolder(View itemView) {
			super(itemView);
			adContainer = itemView.findViewById(R.id.fb_native_ad_container);
			adIcon = itemView.findViewById(R.id.native_ad_icon);
			adTitle = itemView.findViewById(R.id.native_ad_title);
			mediaView = itemView.findViewById(R.id.native_ad_media);
			socialContext = itemView.findViewById(R.id.native_ad_social_context);
			body = itemView.findViewById(R.id.native_ad_body);
			sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
			callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
			choicesContainer = itemView.findViewById(R.id.ad_choices_container);
			adBound = false;
		}

		private Context getContext() {
			return adContainer.getContext();
		}
	}
}
