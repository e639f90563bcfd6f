/*
 * Backs the detail screen for a single feed post, streaming that post's comments and sending new
 * ones. Setting postId triggers loadComments through the observer registered in onViewInflated,
 * and each comment the repository delivers replaces latestComment. onSendComment checks sign-in,
 * text and blocked words before it builds a Comment from the activity-scoped CommonVM's user and
 * adds it under postId.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Comment;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.MediaUtils;

import java.util.Objects;

public class FeedDetailViewModel extends BaseViewModel {

    public final MutableLiveData<Post> post = new MutableLiveData<Post>();
    public final MutableLiveData<String> postId = new MutableLiveData<String>();
    public final MutableLiveData<String> commentText = new MutableLiveData<String>();
    public final MutableLiveData<Comment> latestComment = new MutableLiveData<Comment>();
    private CommonVM commonVm;

    public FeedDetailViewModel(Application app) {
        super(app);
    }

    /**
     * Each result is cast to Comment, so listenComments must deliver Comment objects.
     */
    private void onCommentLoaded(Object o) {
        latestComment.setValue((Comment) o);
    }

    private void onPostIdChanged(String id) {
        loadComments();
    }

    private void loadComments() {
        // Without an id there is nothing to listen to. A later non-null postId triggers this
        // method again through the observer.
        if (postId.getValue() == null) return;
        PostRepository.getInstance().listenComments(postId.getValue(), this::onCommentLoaded);
    }

    public void onSendComment(View view) {
        // Without loaded user info or a FirebaseAuth user, the error dialog is shown and the typed
        // text is dropped.
        if (commonVm.userInfo.getValue() == null || FirebaseAuth.getInstance().getCurrentUser() == null) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            commentText.setValue("");
            return;
        }

        // Null or empty text is ignored without any event.
        if (commentText.getValue() == null || commentText.getValue().isEmpty()) {
            return;
        }

        if (MediaUtils.containsBlockedWord(commentText.getValue())) {
            callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            return;
        }

        logNavigation("sendComment");

        Comment comment = new Comment();
        // Throws when commonVm.currentUser.getValue() is null, even if FirebaseAuth has a user.
        comment.setUid(Objects.requireNonNull(commonVm.currentUser.getValue()).getUid());
        comment.setUserName(commonVm.userInfo.getValue().getName());
        comment.setAva(commonVm.userInfo.getValue().getAva());
        comment.setComment(commentText.getValue());

        // The text is cleared on both outcomes, but the keyboard is hidden only on success.
        PostRepository.getInstance().addComment(postId.getValue(), comment, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                commentText.setValue("");
                callback.onEvent(UiEvent.HIDE_KEYBOARD);
            }

            @Override
            public void onError() {
                commentText.setValue("");
                Logger.debug("Add comment failed");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        // The same activity-scoped CommonVM as the other screens, and the source of the sender's
        // uid, name and avatar.
        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        // Observed with the host's lifecycle. Each id delivered calls loadComments, which
        // registers a comment listener for that id.
        postId.observe(getHost(), this::onPostIdChanged);
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
