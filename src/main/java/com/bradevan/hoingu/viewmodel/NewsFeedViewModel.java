/*
 * Drives the news feed. It pages posts from PostRepository into LiveData for the view and turns
 * adapter clicks into navigation events. onViewInflated fetches the activity-scoped CommonVM,
 * loads the first page and observes the shared current user, which decides addButtonVisible.
 * onStart also sets the user straight from FirebaseAuth. Each loaded page replaces posts and sets
 * outOfData when fewer than 10 posts come back, so onEndReached stops asking for more. Reporting
 * takes two steps: onOptionsClick stores a post id and asks for a confirm dialog, and reportPost
 * later reports that id.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.Timestamp;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.view.adapter.FeedAdapter;

import java.util.List;

public class NewsFeedViewModel extends BaseViewModel implements FeedAdapter.FeedListener {

    public final MutableLiveData<List<Post>> posts = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addButtonVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * True after a page of fewer than 10 posts. While it is true, onEndReached loads nothing until
     * a later load returns a full page again.
     */
    private boolean outOfData = false;
    /**
     * Activity-scoped CommonVM assigned in onViewInflated. loadPosts and onCreatePostClick read
     * it, so they rely on onViewInflated having run first.
     */
    private CommonVM sharedViewModel;
    private FirebaseUser currentUser;
    /**
     * Stored by onOptionsClick and used by reportPost after the confirm dialog, so reportPost acts
     * on the last post whose options were opened.
     */
    private String pendingReportPostId;

    public NewsFeedViewModel(Application application) {
        super(application);
    }

    private void setCurrentUser(FirebaseUser firebaseUser) {

        this.currentUser = firebaseUser;
        addButtonVisible.setValue(firebaseUser != null);
    }


    @Override
    public void onEndReached(int totalItemsCount) {

        Logger.debug("onScrolledToBottom isOutOfData = " + outOfData);
        if (!outOfData) {
            loadPosts(false);
        }
    }

    public void onCreatePostClick(View view) {

        logNavigation("createPost");

        // A click before the shared profile has loaded is ignored. The ban check passes only when
        // compareTo returns exactly -1, that is when now is earlier than getBanTill. A null or
        // past ban date goes on to the add-post screen.
        if (sharedViewModel.userInfo.getValue() == null) {
            return;
        }
        // user is banned
        if (sharedViewModel.userInfo.getValue().getBanTill() != null
                && Timestamp.now().compareTo(sharedViewModel.userInfo.getValue().getBanTill()) == -1) {
            callback.onEvent(UiEvent.NAVIGATE_USER_BANNED);
            return;
        }

        callback.onEvent(UiEvent.NAVIGATE_ADD_POST_FRAG);
    }

    @Override
    public void onPostClick(String postId, Post post) {

        Bundle data = new Bundle();
        data.putString("postid", postId);
        data.putParcelable("post", post);
        // This bundle matches onCommentClick except for the keyboard flag. Here false opens the
        // detail without the keyboard.
        data.putBoolean("isshowkeyboard", false);
        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, data);
    }

    @Override
    public void onUserClick(String uid) {

        logNavigation("onClickUserInfo");
        Bundle data = new Bundle();
        data.putString("userid", uid);
        callback.onEvent(UiEvent.NAVIGATE_OTHER_USER_FRAG, data);
    }

    @Override
    public void onLikeClick(String postId) {

        // Both callbacks are empty, so the posts LiveData is not changed here whatever the
        // outcome.
        PostRepository.getInstance().likePost(postId, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void loadPosts(boolean refresh) {

        // refreshing records whether this load is a refresh. loading stays true until
        // onPostsLoaded sets it back to false.
        refreshing.setValue(refresh);
        loading.setValue(true);

        // Page size is 10. limit is the remote config report limit, or 5 while remoteConfig has no
        // value. Both are passed to getFeed with refresh, and the page arrives in onPostsLoaded.
        int limit =
                sharedViewModel.remoteConfig.getValue() != null ? sharedViewModel.remoteConfig.getValue().getReportLimit() : 5;
        PostRepository.getInstance().getFeed(10, limit, refresh, this::onPostsLoaded);
    }

    public void reportPost() {

        PostRepository.getInstance().reportPost(pendingReportPostId);
    }

    @Override
    public void onOptionsClick(String postId) {
        pendingReportPostId = postId;
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    @Override
    public void onCommentClick(String postId, Post post) {
        Bundle data = new Bundle();
        data.putString("postid", postId);
        data.putParcelable("post", post);
        data.putBoolean("isshowkeyboard", true);
        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, data);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the user from FirebaseAuth directly. setCurrentUser overwrites it whenever the
        // shared currentUser changes.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        addButtonVisible.setValue(currentUser != null);
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Must be assigned before loadPosts on the next line, which reads remoteConfig from it.
        sharedViewModel = ViewModelProviders.of(this.getActivity()).get(CommonVM.class);
        loadPosts(false);
        // Each change to the shared current user goes through setCurrentUser, which updates both
        // currentUser and addButtonVisible.
        sharedViewModel.currentUser.observe(getHost(), this::setCurrentUser);
    }

    private void onPostsLoaded(final Object o) {

        // The cast relies on getFeed passing a List<Post>. Example: a page of 7 posts sets
        // outOfData, so reaching the end loads nothing more. A page of 10 clears it.
        List<Post> result = (List<Post>) o;
        if (result.size() < 10) {
            outOfData = true;
            Logger.debug("Out of data. Post size = " + result.size());
        } else {
            outOfData = false;
        }

        posts.setValue(result);
        loading.setValue(false);

        Logger.debug("Data size: " + result.size());
    }

    public void hideAddButton() {

        // Changes addButtonVisible only if a user was captured earlier. With no current user, this and
        // showAddButton do nothing.
        if (currentUser != null) {
            addButtonVisible.setValue(false);
        }
    }

    public void showAddButton() {

        if (currentUser != null) {
            addButtonVisible.setValue(true);
        }
    }
}
