/*
 * Backs the screen for writing a feed post, which has text, an optional image, a background color
 * and a sensitive flag, all held in LiveData that the layout binds to. The button handlers do not
 * act directly: they send UiEvents through callback so that the screen opens pickers and dialogs.
 * onViewInflated must run first, because it resets loading and sensitive and fetches the
 * activity-scoped CommonVM whose userInfo the other methods read. onSubmit only validates the post
 * and asks for confirmation. publishPost builds the Post from the fields and the signed-in user
 * and hands it to PostRepository.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;

public class AddFeedViewModel extends BaseViewModel {

    public final MutableLiveData<String> postContent = new MutableLiveData<String>();
    public final MutableLiveData<Integer> bgColor = new MutableLiveData<Integer>();
    public final MutableLiveData<Integer> textColor = new MutableLiveData<Integer>();
    public final MutableLiveData<Bitmap> image = new MutableLiveData<Bitmap>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> sensitive = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> useSensitive = new MutableLiveData<Boolean>();
    private CommonVM commonVm;

    public AddFeedViewModel(Application app) {
        super(app);
    }

    public void onSelectImage(View view) {
        callback.onEvent(UiEvent.INTENT_SELECT_IMG);
    }

    public void onClearImage(View view) {
        // Setting the value only when an image is present avoids notifying observers when nothing
        // changes.
        if (image.getValue() != null) {
            image.setValue(null);
        }
    }

    public void onPickColor(View view) {
        callback.onEvent(UiEvent.SHOW_SELECT_COLOR_DIALOG);
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        loading.setValue(false);
        sensitive.setValue(false);

        // Fetched from the activity's ViewModelProvider, so it is the same CommonVM instance that
        // holds the signed-in user for the other screens.
        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        // useSensitive follows the stored "useSensitive" preference only when
        // commonVm.userInfo.getValue() is non-null. Otherwise it is forced to false.
        if (commonVm.userInfo.getValue() != null) {
            useSensitive.setValue(Prefs.getBoolean("useSensitive"));
        } else {
            useSensitive.setValue(false);
        }
    }

    public void onSubmit(View view) {
        // Null text with an image is an image-only post and goes straight to confirmation. With
        // neither text nor image, the error dialog is shown.
        if (postContent.getValue() == null) {
            if (image.getValue() != null) {
                callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
            } else {
                callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            }
            return;
        }

        // An empty string is refused even when an image is attached, unlike the null case above.
        if (postContent.getValue().isEmpty()) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }

        if (MediaUtils.containsBlockedWord(postContent.getValue())) {
            callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            return;
        }

        // Reached only for non-empty text with no blocked word. Nothing is uploaded until
        // publishPost is called.
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    /**
     * Returns before createPost when there is no signed-in auth user or commonVm.userInfo.getValue() is
     * null.
     */
    public void publishPost() {
        loading.setValue(true);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            return;
        }

        if (commonVm.userInfo.getValue() == null) {
            return;
        }

        // The owner's id comes from FirebaseAuth, while the name and avatar come from the cached
        // UserInfo.
        String uid = auth.getCurrentUser().getUid();
        String userName = commonVm.userInfo.getValue().getName();
        String ava = commonVm.userInfo.getValue().getAva();
        Post post = new Post();
        post.setUserId(uid);
        post.setUserName(userName);
        post.setAva(ava);
        // sensitive and bgColor are copied only when set. Otherwise the Post keeps its own
        // defaults.
        if (sensitive.getValue() != null) {
            post.setSensitive(sensitive.getValue());
        }
        post.setPostContent(postContent.getValue());
        if (bgColor.getValue() != null) {
            post.setBgColor(bgColor.getValue());
        }

        // image.getValue() is passed as it stands and may be null for text-only posts. Both outcomes
        // reset loading before notifying the screen.
        PostRepository.getInstance().createPost(post, image.getValue(), new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                loading.setValue(false);
                callback.onEvent(UiEvent.ON_ADD_POST_SUCCESS);
            }

            @Override
            public void onError() {
                loading.setValue(false);
                callback.onEvent(UiEvent.ON_ADD_POST_FAILED);
            }
        });
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
