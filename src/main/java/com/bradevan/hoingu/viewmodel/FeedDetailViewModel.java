package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.m;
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

/**
 * Shows one post's comments. Changes to postId trigger loading.
 */
public class FeedDetailViewModel extends BaseViewModel {

    public final m<Post> post = new m<Post>();
    public final m<String> postId = new m<String>();
    public final m<String> commentText = new m<String>();
    public final m<Comment> latestComment = new m<Comment>();
    private CommonVM commonVm;

    public FeedDetailViewModel(Application app) {
        super(app);
    }

    /**
     * Each result is cast to Comment, so loadComments must deliver Comment objects.
     */
    private void onCommentLoaded(Object o) {
        latestComment.b((Comment) o);
    }

    private void onPostIdChanged(String id) {
        loadPost();
    }

    private void loadPost() {
        if (postId.a() == null) return;
        PostRepository.getInstance().loadComments(postId.a(), this::onCommentLoaded);
    }

    /**
     * Sign-in is checked before the text, so a signed-out user gets the error and loses the typed
     * text. Empty text is dropped silently. Blocked text is kept for editing.
     */
    public void onSendComment(View view) {
        if (commonVm.userInfo.a() == null || FirebaseAuth.getInstance().a() == null) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            commentText.b("");
            return;
        }

        if (commentText.a() == null || commentText.a().isEmpty()) {
            return;
        }

        if (MediaUtils.containsBlockedWord(commentText.a())) {
            callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            return;
        }

        logNavigation("sendComment");

        Comment comment = new Comment();
        // Throws when commonVm.currentUser.a() is null, even if FirebaseAuth has a user.
        comment.setUid(Objects.requireNonNull(commonVm.currentUser.a()).a());
        comment.setUserName(commonVm.userInfo.a().getName());
        comment.setAva(commonVm.userInfo.a().getAva());
        comment.setComment(commentText.a());

        // The text is cleared on both outcomes. The keyboard is hidden only on success.
        PostRepository.getInstance().addComment(postId.a(), comment, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                commentText.b("");
                callback.onEvent(UiEvent.HIDE_KEYBOARD);
            }

            @Override
            public void onFailure() {
                commentText.b("");
                Logger.debug("Add comment failed");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets commonVm, which onSendComment needs. onPostIdChanged is registered on postId with
     * getHost().
     */
    @Override
    protected void onStop() {
        super.onStop();

        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        postId.a(getHost(), this::onPostIdChanged);
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
