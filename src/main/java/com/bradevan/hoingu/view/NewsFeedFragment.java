/*
 * Shows the news feed as a vertical list of posts, with native ads mixed in by an AdAdapter that
 * wraps the FeedAdapter. Each post list from the view model's posts LiveData is either appended
 * for load-more or replaces the list on refresh, depending on the view model's refreshing flag,
 * and every change is passed on to the ad adapter by position. The activity-scoped CommonVM
 * supplies the signed-in user, which makes the feed adapter reload its user id. It also supplies
 * the remote config, which sets the ad interval and the interstitial delay. UI events from the
 * view model become navigation, dialogs or an interstitial ad.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.AbstractNewsFeedBinding;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.data.model.RemoteConfig;
import com.bradevan.hoingu.util.AdManager;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.adapter.AdAdapter;
import com.bradevan.hoingu.view.adapter.FeedAdapter;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.NewsFeedViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedFragment extends BaseFragment<NewsFeedViewModel, AbstractNewsFeedBinding> {
    private FeedAdapter postAdapter;
    /**
     * Backing list shared with postAdapter, which is built on it; this fragment changes it only
     * through the adapter's appendPosts and setPosts.
     */
    private final List<Post> posts = new ArrayList<>();
    /**
     * This wrapper, not postAdapter, is the adapter set on the RecyclerView, so onPostsChanged
     * passes insertions on through it after changing postAdapter.
     */
    private AdAdapter nativeAdAdapter;
    /**
     * Taken from the activity's ViewModelProviders, so it is the same instance any other fragment
     * of that activity gets from getActivity().
     */
    private CommonVM commonViewModel;

    public NewsFeedFragment() {
    }

    /**
     * Smooth-scrolls to adapter position 0, the first row of the ad-wrapped list.
     */
    public void scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_news_feed);

        // setupList runs first because it creates postAdapter and nativeAdAdapter, which all three
        // observer callbacks use; LiveData calls them only once the fragment is started, after
        // this method returns.
        setupList();
        setupRefresh();
        observeFeed();
        commonViewModel = ViewModelProviders.of(getActivity()).
                get(CommonVM.class);
        commonViewModel.currentUser.observe(this, this::onAuthChanged);
        commonViewModel.remoteConfig.observe(this, this::onConfigChanged);
        return rootView;
    }

    private void setupRefresh() {
        // The refresh listener fires only after a pull of 700 pixels.
        binding.swipeRefresh.setDistanceToTriggerSync(700);
        // A finished pull calls refreshFeed, which calls loadPosts(true); onPostsChanged turns the
        // spinner off when a non-null list arrives.
        binding.swipeRefresh.setOnRefreshListener(
                this::refreshFeed
        );
    }

    private void setupList() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step. dy > 0 (moving down) calls hideAddButton, and any other
                // value, including 0, calls showAddButton.
                super.onScrolled(recyclerView, dx, dy);
                //noinspection ConstantConditions
                if (dy > 0) viewModel.hideAddButton();
                else viewModel.showAddButton();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        postAdapter = new FeedAdapter(posts, viewModel);

        // The ad adapter wraps postAdapter with the native ads placement string from resources;
        // whenever a remote config arrives, onConfigChanged calls setAdInterval on it with the
        // config's native ads count.
        nativeAdAdapter = AdAdapter.AdAdapterBuilder
                .create(getContext(),
                        getString(R.string.fan_newsfeed_nativeads),
                        postAdapter,
                        5)
                .build();
        binding.recyclerView.setAdapter(nativeAdAdapter);
        binding.recyclerView.getRecycledViewPool()
                .setMaxRecycledViews(
                        // Views of type 69 are never kept for reuse
                        AdAdapter.AD,
                        0);
    }

    private void observeFeed() {
        viewModel.posts.observe(this, this::onPostsChanged);
    }

    private void onAuthChanged(FirebaseUser user) {
        // The user value is ignored, including null on sign-out; the feed adapter reloads the
        // current user id itself.
        postAdapter.loadCurrentUserId();
    }

    private void onConfigChanged(RemoteConfig config) {
        // The config is null until it has loaded, and in that case the ad adapter keeps its
        // current setting.
        if (config == null) return;
        nativeAdAdapter.setAdInterval(config.getNativeAdsCount());
    }

    private void onPostsChanged(List<Post> list) {
        // A null list is logged and then ignored, leaving the spinner and the hint text as they
        // were.
        Logger.debug("New post list: null = " + (list == null));
        if (list == null) return;

        // Any non-null emission, even an empty list, stops the refresh spinner.
        binding.swipeRefresh.setRefreshing(false);
        // The pull-to-refresh hint is hidden once any post arrives, and nothing here shows it
        // again.
        if (list.size() > 0) binding.pullRefreshText.setVisibility(View.GONE);

        // if load more
        if (viewModel.refreshing.getValue() == null ||
                !viewModel.refreshing.getValue()) {
            // A refreshing value of null or false means load-more, so the old item count is the
            // insert position. Example: with 20 posts shown and 10 arriving, the call is
            // onItemsInserted(20, 10).
            int lastIndex = postAdapter.getItemCount();
            postAdapter.appendPosts(list);
            nativeAdAdapter.onItemsInserted(lastIndex, list.size());
        }
        // if refresh data
        else {
            // On refresh the new list replaces all posts, and the ad adapter is told that
            // list.size() items were inserted from position 0.
            postAdapter.setPosts(list);
            nativeAdAdapter.onItemsInserted(0, list.size());
        }
    }

    private void refreshFeed() {
        // Logged as a navigation event before the reload is asked for.
        trackNavigation("refresh_newsfeed");

        viewModel.loadPosts(true);
    }

    @Override
    public void onEvent(UiEvent event) {
        // Carries the arguments into the POLICY navigation shared by the first two cases.
        Bundle b = null;
        switch (event) {
            // If the post policy has not been read, a bundle with typeIsQuestion false is built
            // and control falls through into NAVIGATE_USER_BANNED, which finds b non-null and
            // opens POLICY with it. Otherwise the add-post screen opens directly.
            case NAVIGATE_ADD_POST_FRAG:
                if (!Prefs.getBoolean("readPolicyPost")) {
                    b = new Bundle();
                    b.putBoolean("typeIsQuestion", false);
                } else {
                    navigate("ADD_FEED", null, true);
                    return;
                }

            case NAVIGATE_USER_BANNED: {
                // Reached directly for a banned user, b is still null, so a bundle with typeBanned
                // true is built instead.
                if (b == null) {
                    b = new Bundle();
                    b.putBoolean("typeBanned", true);
                }
                navigate("POLICY", b, false);
                return;
            }

            // Confirming runs onReportConfirmed, which reports the post through the view model and
            // then shows the report-success toast.
            case SHOW_CONFIRM_DIALOG:
                showYesNoDialog(
                        R.string.report_post,
                        R.string.confirm_report_post,
                        this::onReportConfirmed
                );
        }
    }

    private void onReportConfirmed(DialogInterface dialog, int which) {
        viewModel.reportPost();
        Toast.makeText(activity, R.string.report_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(UiEvent event, Bundle data) {
        switch (event) {
            case NAVIGATE_FEED_DETAIL_FRAG:
                // The interstitial is requested before navigating, with its delay read from the
                // current remote config value; before the config has loaded, none is requested.
                if (commonViewModel.remoteConfig.getValue() != null) {
                    AdManager
                            .getInstance()
                            .showInterstitial(AdManager.AdSlot.NEWS_FEED,
                                    commonViewModel.remoteConfig
                                            .getValue()
                                            .getInterstitialDelayMillis());
                }
                // Navigation happens whether or not an interstitial was requested.
                navigate("FEED_DETAIL", data, true);
                break;
            case NAVIGATE_OTHER_USER_FRAG:
                // The event's bundle is passed on unchanged as the screen's arguments.
                navigate("OTHER_USER", data, true);
                break;
        }
    }
}
