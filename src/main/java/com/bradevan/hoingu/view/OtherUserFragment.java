/*
 * Shows another user's posts in a vertical list. The user id comes from the "userid" argument and
 * is set on the view model's userId LiveData. Each non-empty list from the view model's posts is
 * appended to the FeedAdapter and hides the empty placeholder. UI events lead to navigating up,
 * opening a post's detail or confirming a report.
 */
package com.bradevan.hoingu.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.AbstractOtherUserBinding;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.view.adapter.FeedAdapter;
import com.bradevan.hoingu.viewmodel.OtherUserViewModel;

import java.util.ArrayList;
import java.util.List;

public class OtherUserFragment extends BaseFragment<OtherUserViewModel, AbstractOtherUserBinding> {
    /**
     * Backing list of adapter, which grows it through appendPosts.
     */
    private final List<Post> posts = new ArrayList<>();
    private FeedAdapter adapter;

    public OtherUserFragment() {
    }

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        adapter = new FeedAdapter(posts, viewModel);
        binding.recyclerView.setAdapter(adapter);
    }

    private void observePosts() {
        viewModel.posts.observe(this, this::onPostsChanged);
    }

    private void onPostsChanged(List<Post> list) {
        if (list == null) return;

        Logger.debug("Observe: post listGiaiThich size = " + list.size());

        // Lists are appended and never replace earlier ones. An empty list changes nothing, so the
        // placeholder stays until a post arrives.
        if (list.size() > 0) {
            binding.emptyPlaceholder.setVisibility(View.GONE);
            adapter.appendPosts(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar is hidden on every resume, not only the first.
        activity.hideNavBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_other_user);

        Bundle data = getArguments();
        // Without arguments, userId is left unset.
        if (data != null) {
            String userid = data.getString("userid");
            viewModel.userId.setValue(userid);
        }
        // observePosts runs before setupList creates adapter. This works because LiveData delivers
        // to the callback only once the fragment is started, after onCreateView returns.
        observePosts();
        setupList();
        return rootView;
    }

    @Override
    public void onEvent(UiEvent event) {
        // getActivity() is cast to MainActivity and used only as the toast's context.
        final MainActivity activity = (MainActivity) getActivity();
        switch (event) {
            case NAVIGATE_UP:
                navigateUp();
                break;

            case SHOW_CONFIRM_DIALOG:
                showYesNoDialog(
                        R.string.report_post,
                        R.string.confirm_report_post,
                        (dialog, which) -> {
                            // Confirming asks the view model to report, then shows the success
                            // toast at once without waiting for any result.
                            viewModel.confirmReport();
                            Toast.makeText(activity, R.string.report_success, Toast.LENGTH_SHORT).show();
                        });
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
