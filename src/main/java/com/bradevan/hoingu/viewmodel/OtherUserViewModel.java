/*
 * Shows another user's profile and posts and lets the signed-in user like that profile. onStart
 * loads the profile and posts by userId, so userId must hold a value before then. onViewInflated
 * fetches the shared CommonVM and resets the repository's user pagination, and onCleared resets it
 * again. Each loaded profile goes through updateLikeState, which sets liked from whether the
 * shared current user's uid is a key in the profile's likes map. Posts come in pages of 10,
 * outOfData stops further loads after a short page, and reporting stores an id first and reports
 * it on confirm.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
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

public class OtherUserViewModel extends BaseViewModel implements FeedAdapter.FeedListener {

    public final MutableLiveData<List<Post>> posts;
    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> userId = new MutableLiveData<>();
    /**
     * Whether the current user likes this profile. updateLikeState sets it and onLikeClick flips
     * it. It has no value until updateLikeState has set it.
     */
    public final MutableLiveData<Boolean> liked = new MutableLiveData<>();
    private CommonVM sharedViewModel;
    private boolean outOfData = false;
    private String pendingReportId;

    public OtherUserViewModel(Application application) {
        super(application);

        posts = new MutableLiveData<>();
    }

    @Override
    public void onEndReached(int totalItemsCount) {

        if (!outOfData) {
            loadPosts();
        }
    }

    /**
     * Needs a signed-in user and a loaded profile. Liked is flipped before the repository call and
     * the shown count moves by one. For example, 4 likes become 5 when liking and 3 when unliking.
     */
    public void onLikeClick(View view) {

        if (FirebaseAuth.getInstance().getCurrentUser() == null || userInfo.getValue() == null) return;

        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_POP);
        // liked is unboxed here, so this relies on updateLikeState having already set it for the
        // loaded profile.
        liked.setValue(!liked.getValue());

        // update local likes
        boolean isLiked = liked.getValue();
        UserInfo currentUserInfo = userInfo.getValue();
        int numOfLike = currentUserInfo.getNumOfLike();
        if (isLiked) {
            numOfLike++;
        } else {
            numOfLike--;
        }
        // The same UserInfo object is edited and set again, so observers see the new count before
        // the server call.
        currentUserInfo.setNumOfLike(numOfLike);
        userInfo.setValue(currentUserInfo);

        // The profile id comes from userId, not from userInfo. No result is awaited, and the local
        // count and liked stay as set above.
        PostRepository.getInstance().likeUser(userId.getValue());
    }

    @Override
    public void onPostClick(String postId, Post post) {

        Bundle data = new Bundle();
        data.putString("postid", postId);
        data.putParcelable("post", post);
        data.putBoolean("isshowkeyboard", false);
        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, data);
    }

    /**
     * Clicks on a post's author do nothing on this screen.
     */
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
            public void onError() {
            }
        });
    }

    @Override
    public void onOptionsClick(String postId) {
        // Remembered for confirmReport, which runs after the confirm dialog.
        pendingReportId = postId;
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    public void confirmReport() {
        PostRepository.getInstance().reportPost(pendingReportId);
    }

    public void onBackClick(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }


    // Lifecycle
    @Override
    protected void onStart() {
        super.onStart();

        // Both loads read userId. They run on every onStart, so coming back to the screen requests
        // the profile and posts again.
        loadUserInfo();
        loadPosts();
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        Logger.debug("clearOtherUserLastPost");
        // Resets the repository's user pagination before this screen loads anything. onCleared
        // resets it again when the view model is discarded.
        PostRepository.getInstance().resetUserPagination();

        // updateLikeState reads sharedViewModel.currentUser, so this must be set before a profile
        // finishes loading.
        sharedViewModel = ViewModelProviders.of(this.getActivity()).get(CommonVM.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        Logger.debug("clearOtherUserLastPost");
        PostRepository.getInstance().resetUserPagination();
    }

    @Override
    public void onCommentClick(String postId, Post post) {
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
    private void loadUserInfo() {

        PostRepository.getInstance().getUser(userId.getValue(), this::onUserInfoLoaded);
    }

    /**
     * Loads posts for other user by userId.
     */
    private void loadPosts() {

        Logger.debug("Userid =  " + userId.getValue());
        PostRepository.getInstance().getUserPosts(10, userId.getValue(), this::onPostsLoaded);
    }

    private void onUserInfoLoaded(final Object data) {

        // A result that is not a UserInfo leaves userInfo unchanged. updateLikeState still runs
        // and returns early if no profile was ever set.
        if (data instanceof UserInfo) {
            // userInfo successfully loaded.
            userInfo.setValue((UserInfo) data);
        }
        updateLikeState();
    }

    private void onPostsLoaded(final Object o) {

        List<Post> result = (List<Post>) o;
        // The threshold 10 matches the page size passed to getUserPosts. A full page of 10 means
        // more may exist.
        if (result.size() < 10) {
            outOfData = true;
            Logger.debug("Out of data. Post size = " + result.size());
        } else {
            outOfData = false;
        }
        posts.setValue(result);

        Logger.debug("Data size: " + result.size());
    }

    private void updateLikeState() {
        // Nothing to read until a profile has loaded, as for a user with no profile document.
        if (userInfo.getValue() == null) return;

        if (userInfo.getValue().getLikes() != null) {
            Logger.debug("setUpIsLiked getLikes = " + Objects.requireNonNull(userInfo.getValue()).getLikes().size());
        }

        // With no signed-in user, liked keeps its previous value, which may be none.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }

        // The uid is read from the shared current user, not from FirebaseAuth, so that shared
        // value must be set whenever FirebaseAuth has a user. Example: likes with keys "a" and "b"
        // and uid "b" gives liked true. A null map counts as not liked.
        String uid = sharedViewModel.currentUser.getValue().getUid();
        if (userInfo.getValue().getLikes() == null) {
            liked.setValue(false);
            Logger.debug("setUpIsLiked = false");
        } else {
            liked.setValue(userInfo.getValue().getLikes().containsKey(uid));
            Logger.debug("setUpIsLiked = " + liked.getValue());
            Logger.debug("Contains key = " + userInfo.getValue().getLikes().containsKey(uid));
        }
    }
}
