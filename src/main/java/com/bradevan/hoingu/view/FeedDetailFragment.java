/*
 * Shows one post with its comment thread. The fragment arguments "postid", "post" and
 * "isshowkeyboard" seed the view model and may focus the comment box with the keyboard raised.
 * Comments arrive one at a time through latestComment and are appended to the adapter. A login
 * prompt hands off to MainActivity.startLogin, and the keyboard is hidden again when the view is
 * destroyed.
 */
package com.bradevan.hoingu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.FeedDetailBinding;
import com.bradevan.hoingu.data.model.Comment;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.view.adapter.CommentAdapter;
import com.bradevan.hoingu.viewmodel.FeedDetailViewModel;

public class FeedDetailFragment extends BaseFragment<FeedDetailViewModel, FeedDetailBinding> {
    private CommentAdapter commentAdapter;

    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, R.layout.frag_feed_detail);

        // Without arguments no post is set, but the comment list is still built.
        Bundle args = getArguments();
        if (args != null) {
            String postId = args.getString("postid");
            Post post = args.getParcelable("post");
            boolean shouldOpenKb = args.getBoolean("isshowkeyboard");

            viewModel.post.setValue(post);
            viewModel.postId.setValue(postId);
            if(shouldOpenKb){
                // Focus is taken first so the forced keyboard types into the comment box.
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
                // onDestroyView does.
                binding.commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        setupCommentList();

        return v;
    }

    private void setupCommentList() {
        binding.commentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter();
        binding.commentList.setAdapter(commentAdapter);

        // Each non-null comment emitted is appended; the adapter only grows from this path.
        viewModel.latestComment.observe(this, this::onCommentReceived);
    }

    private void onCommentReceived(Comment comment) {
        if (comment != null) commentAdapter.addComment(comment);
    }

    @Override
    public void onEvent(UiEvent e) {
        switch (e) {
            case SHOW_ERR_DIALOG:
                // The dialog's button calls startLogin, so a user who is not signed in can log in
                // from this screen.
                showMessageDialog(R.string.error, R.string.please_log_in, this::startLogin);
                break;
            case CHECK_BAD_WORDS:
                showMessageDialog(R.string.error, R.string.check_bad_words);
                break;
            case NAVIGATE_UP:
                navigateUp();
                break;
            case HIDE_KEYBOARD:
                hideKeyboard();
                break;
        }
    }

    private void startLogin(DialogInterface d, int w) {
        // The cast relies on the host being MainActivity. When the fragment is detached,
        // getActivity is null and nothing happens.
        MainActivity act = (MainActivity) getActivity();
        if (act != null) act.startLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }
}
