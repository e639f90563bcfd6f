package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;
import android.arch.lifecycle.t;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.SoundManager;
import com.bradevan.hoingu.view.adapter.FeedAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Profile screen for another user, identified by userId. userId must hold a value before onStart,
 * since both loads read it.
 */
public class OtherUserViewModel extends BaseViewModel implements FeedAdapter.FeedListener {

    public final m<List<Post>> posts;
    public final m<UserInfo> userInfo = new m<>();
    public final m<String> userId = new m<>();
    public final m<Boolean> liked = new m<>();
    private CommonVM sharedViewModel;
    /**
     * True once a page of fewer than 10 posts arrives. It stops further loads from onEndReached.
     */
    private boolean outOfData = false;
    private String pendingDeleteId;

    public OtherUserViewModel(Application application) {
        super(application);

        posts = new m<>();
    }

    @Override
    public void onEndReached(int totalItemsCount) {

        if (!outOfData) {
            loadPosts();
        }
    }

    /**
     * Needs a signed-in user. Liked is flipped before the repository call and the shown count
     * moves by one. For example, 4 likes become 5 when liking and 3 when unliking. Both liked and
     * userInfo must already hold values.
     */
    public void onLikeClick(View view) {

        if (FirebaseAuth.getInstance().a() == null) return;

        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_POP);
        liked.b(!liked.a());

        // update local likes
        boolean isLiked = liked.a();
        UserInfo currentUserInfo = userInfo.a();
        int numOfLike = currentUserInfo.getNumOfLike();
        if (isLiked) {
            numOfLike++;
        } else {
            numOfLike--;
        }
        currentUserInfo.setNumOfLike(numOfLike);
        userInfo.b(currentUserInfo);

        // The toggle is sent with no callback, so nothing here reconciles the local count with the
        // stored one.
        PostRepository.getInstance().toggleLike(userId.a());
    }

    @Override
    public void onPostClick(String postId, Post post) {

        Bundle data = new Bundle();
        data.putString("postid", postId);
        data.putParcelable("post", post);
        data.putBoolean("isshowkeyboard", false);
        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, data);
    }

    @Override
    public void onUserClick(String userId) {

    }

    @Override
    public void onLikeClick(String postId) {

        PostRepository.getInstance().likePost(postId, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onOptionsClick(String postId) {
        // Remembered for confirmDelete, which runs after the confirm dialog.
        pendingDeleteId = postId;
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    public void confirmDelete() {
        PostRepository.getInstance().deletePost(pendingDeleteId);
    }

    public void onBackClick(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }


    // Lifecycle
    @Override
    protected void onStart() {
        super.onStart();

        observeUserInfo();
        loadPosts();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("clearOtherUserLastPost");
        // The repository's last post is cleared both on stop and in onCleared.
        PostRepository.getInstance().clearLastPost();

        // Assigned here. updateLikeState reads it to get the signed-in uid, so it must be set
        // before user info finishes loading.
        sharedViewModel = t.a(this.getActivity()).a(CommonVM.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        Logger.debug("clearOtherUserLastPost");
        PostRepository.getInstance().clearLastPost();
    }

    @Override
    public void onShareClick(String postId, Post post) {
        Bundle data = new Bundle();
        data.putString("postid", postId);
        data.putParcelable("post", post);
        data.putBoolean("isshowkeyboard", true);
        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, data);
    }

    // Private methods

    /**
     * Retrieves userInfo by userId.
     */
    private void observeUserInfo() {

        PostRepository.getInstance().fetchUserInfo(userId.a(), this::onUserInfoLoaded);
    }

    /**
     * Loads posts for other user by userId.
     */
    private void loadPosts() {

        Logger.debug("Userid =  " + userId.a());
        PostRepository.getInstance().fetchUserPosts(10, userId.a(), this::onPostsLoaded);
    }

    private void onUserInfoLoaded(final Object data) {

        if (data instanceof UserInfo) {
            // userInfo successfully loaded.
            userInfo.b((UserInfo) data);
        }
        // Runs whether or not data was a UserInfo, so it uses whatever userInfo already holds.
        updateLikeState();
    }

    private void onPostsLoaded(final Object o) {

        List<Post> result = (List<Post>) o;
        // The threshold 10 matches the page size passed to fetchUserPosts. A full page of 10 means
        // more may exist.
        if (result.size() < 10) {
            outOfData = true;
            Logger.debug("Out of data. Post size = " + result.size());
        } else {
            outOfData = false;
        }
        posts.b(result);

        Logger.debug("Data size: " + result.size());
    }

    /**
     * Sets liked from whether the profile's likes map contains the signed-in uid, and a missing
     * map means not liked. When signed out, liked is left unchanged.
     */
    private void updateLikeState() {

        if (userInfo.a().getLikes() != null) {
            Logger.debug("setUpIsLiked getLikes = " + Objects.requireNonNull(userInfo.a()).getLikes().size());
        }

        if (FirebaseAuth.getInstance().a() == null) {
            return;
        }

        // The likes key is taken from the shared current user, not from FirebaseAuth.
        String uid = sharedViewModel.currentUser.a().a();
        if (userInfo.a().getLikes() == null) {
            liked.b(false);
            Logger.debug("setUpIsLiked = false");
        } else {
            liked.b(userInfo.a().getLikes().containsKey(uid));
            Logger.debug("setUpIsLiked = " + liked.a());
            Logger.debug("Contains key = " + userInfo.a().getLikes().containsKey(uid));
        }
    }
}
