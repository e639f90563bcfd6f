/*
 * Shows the signed-in user's posts in a list inside a nested scroll view. The activity-scoped
 * CommonVM's currentUser LiveData resets the list on each sign-in or sign-out and, for a non-null
 * user, calls onLoggedIn on the view model. Each non-empty list from the view model's posts is
 * appended to the adapter and hides the empty placeholder. UI events lead to login, user settings,
 * a post's detail or back.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.UserBindingBase;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.view.adapter.FeedAdapter;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows the signed-in user's profile and posts. The uid is read from the current auth user when
 * the view is created.
 */
public class UserFragment extends BaseFragment<UserViewModel, UserBindingBase> {
    /**
     * Backing list of adapter. onAuthChanged clears it directly, so it then calls
     * notifyDataSetChanged to redraw.
     */
    private final List<Post> posts = new ArrayList<>();
    private FeedAdapter adapter;

    public UserFragment() {
    }

    /**
     * Scrolls the nested scroll view, not the RecyclerView, to its top-left corner, (0, 0).
     */
    public void scrollToTop() {
        binding.nestedScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_user);
        // Only a non-null first lookup sets the uid. Otherwise userId keeps whatever it
        // already held.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();
            viewModel.userId.setValue(uid);
        }
        // Both observers call into adapter, which setupList creates between them. This works
        // because LiveData delivers only once the fragment is started, after this method returns.
        observePosts();
        setupList();
        observeCommonUser();

        return rootView;
    }

    private void observeCommonUser() {
        CommonVM commonVM =
                ViewModelProviders
                        .of(getActivity())
                        .get(CommonVM.class);
        // Each emission of the shared current user, including null on sign-out, goes to
        // onAuthChanged.
        commonVM.currentUser.observe(this, this::onAuthChanged);
    }

    private void onAuthChanged(FirebaseUser firebaseUser) {
        // Signing in or out starts the post list afresh, so no one else's posts stay.
        posts.clear();
        // Needed because the list was cleared without going through the adapter.
        adapter.notifyDataSetChanged();
        // The placeholder stays visible until onPostsChanged receives a non-empty list.
        binding.emptyPlaceholder.setVisibility(View.VISIBLE);
        // Only a non-null user triggers onLoggedIn, which loads that user's posts from the first page.
        if (firebaseUser != null) viewModel.onLoggedIn();
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FeedAdapter(posts, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    private void observePosts() {
        viewModel.posts.observe(this, this::onPostsChanged);
    }

    private void onPostsChanged(List<Post> list) {
        if (list == null) return;

        Logger.debug("Observe: post listGiaiThich size = " + list.size());

        // Posts are appended to those already shown, and an empty list leaves the placeholder
        // visible.
        if (list.size() > 0) {
            binding.emptyPlaceholder.setVisibility(View.GONE);
            adapter.appendPosts(list);
        }
    }

    @Override
    public void onEvent(UiEvent event) {
        // getActivity() is cast to MainActivity so that startLogin can be called on it.
        final MainActivity activity = (MainActivity) getActivity();
        switch (event) {
            case NAVIGATE_UP:
                navigateUp();
                break;

            case NAVIGATE_LOG_IN:
                // Starting the login is left to the activity's startLogin.
                activity.startLogin();
                break;

            case NAVIGATE_USER_SETTING_FRAG:
                navigate("USER_SETTING", null, true);
                break;
        }
    }

    @Override
    public void onEvent(UiEvent event, Bundle data) {
        switch (event) {
            case NAVIGATE_FEED_DETAIL_FRAG:
                navigate("FEED_DETAIL", data, true);
                break;
        }
    }
}
