/*
 * Backs a user profile screen. It copies the signed-in user from an activity-shared CommonVM into
 * userId and loggedOut, holds that user's info and posts as LiveData, and turns feed clicks into
 * navigation events that carry a Bundle. After sign-in, onLoggedIn listens for user info, fetches
 * it once, resets paging and loads the first page of posts. onEndReached then loads more pages
 * until a short page sets isOutOfData. Fetches read userId when they are called, so it must
 * already be set.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.view.adapter.FeedAdapter;

import java.util.List;

public class UserViewModel extends BaseViewModel implements FeedAdapter.FeedListener {

    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> userId = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loggedOut = new MutableLiveData<>();

    /**
     * Starts false, so the first end-of-list event fetches. Once a page comes back short,
     * onEndReached stops fetching until a later full page sets it false again.
     */
    private boolean isOutOfData = false;
    public final MutableLiveData<List<Post>> posts = new MutableLiveData<>();

    public UserViewModel(Application application) {
        super(application);
    }

    private void updateUser(FirebaseUser firebaseUser) {
        // A null user means signed out, and the id becomes an empty string.
        loggedOut.setValue(firebaseUser == null);
        if (firebaseUser == null) userId.setValue("");
        else userId.setValue(firebaseUser.getUid());
    }

    private void onUserInfoResult(Object data) {
        if (data instanceof UserInfo) {
            userInfo.setValue((UserInfo) data);
        }
    }

    private void onPostsLoaded(Object data) {
        // The data arrives untyped from the repository callback and is cast here.
        List<Post> result = (List<Post>) data;
        Logger.debug("post size = " + result.size());

        // Fewer posts than a full page means there is nothing more to load.
        if (result.size() < 10) {
            isOutOfData = true;
            Logger.debug("Out of data. Post size = " + result.size());
        }else{
            isOutOfData = false;
        }

        // The LiveData value is replaced by whatever list this callback receives.
        posts.setValue(result);
    }

    @Override
    public void onPostClick(String postId, Post post) {
        // This bundle is the same as the one built in onCommentClick except for isshowkeyboard,
        // which is true only when the user opens a post to comment on it.
        Bundle b = new Bundle();
        b.putString("postid", postId);
        b.putParcelable("post", post);
        b.putBoolean("isshowkeyboard", false);

        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, b);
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
            public void onError() {

            }
        });
    }

    @Override
    public void onCommentClick(String postId, Post post) {
        Bundle b = new Bundle();
        b.putString("postid", postId);
        b.putParcelable("post", post);
        b.putBoolean("isshowkeyboard", true);

        callback.onEvent(UiEvent.NAVIGATE_FEED_DETAIL_FRAG, b);
    }

    @Override
    public void onOptionsClick(String postId) {

    }

    @Override
    public void onEndReached(int position) {
        Logger.debug("Is out of data = " + isOutOfData);
        if (isOutOfData) return;
        fetchPosts();
    }

    public void onSettingsClicked(View view){
        // userId stays null until currentUser first emits through updateUser. After that, a
        // signed-out user is "" rather than null, so this check blocks only that early state.
        if (userId.getValue() == null) return;
        callback.onEvent(UiEvent.NAVIGATE_USER_SETTING_FRAG);
    }

    private void onUserInfoReceived(Object data){
        userInfo.setValue((UserInfo) data);
    }

    private void observeUser(){
        PostRepository.getInstance().listenToUser(this::onUserInfoReceived);
    }

    private void fetchPosts(){
        Logger.debug("Fetch post listGiaiThich.");

        PostRepository.getInstance().getUserPosts(10,
                userId.getValue(),
                this::onPostsLoaded);
    }

    private void fetchUserInfo(){
        PostRepository.getInstance().getUser(
                userId.getValue(),
                this::onUserInfoResult);
    }

    public void onLoginClicked(View view){
        callback.onEvent(UiEvent.NAVIGATE_LOG_IN);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        // The screen shows as logged out until the currentUser observer reports otherwise.
        loggedOut.setValue(true);

        // ViewModelProviders.of with the activity returns one instance per activity, so this view
        // model sees the same user state as other screens in that activity.
        final CommonVM commonVM = ViewModelProviders.of(getActivity()).get(CommonVM.class);

        commonVM.userInfo.observe(getHost(), userInfo::setValue);
        commonVM.currentUser.observe(getHost(), this::updateUser);
    }

    /**
     * The user info and post fetches read the current userId value.
     */
    public void onLoggedIn(){
        Logger.debug("On logged in");
        observeUser();
        fetchUserInfo();
        // isOutOfData is not cleared here; it changes only when onPostsLoaded runs for the fetch
        // that follows.
        PostRepository.getInstance().resetUserPagination();
        fetchPosts();
    }
}
