package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.m;
import android.graphics.Bitmap;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;

/**
 * Backs the new-feed screen. Dialogs, navigation and results are all reported to the screen as
 * UiEvent values through callback.
 */
public class AddFeedViewModel extends BaseViewModel {

    public final m<String> postContent = new m<String>();
    public final m<Integer> bgColor = new m<Integer>();
    public final m<Integer> colorOptions = new m<Integer>();
    public final m<Bitmap> image = new m<Bitmap>();
    public final m<Boolean> loading = new m<Boolean>();
    public final m<Boolean> sensitive = new m<Boolean>();
    public final m<Boolean> useSensitive = new m<Boolean>();
    private CommonVM commonVm;

    public AddFeedViewModel(Application app) {
        super(app);
    }

    public void onSelectImage(View view) {
        callback.onEvent(UiEvent.INTENT_SELECT_IMG);
    }

    public void onClearImage(View view) {
        if (image.a() != null) {
            image.b(null);
        }
    }

    public void onPickColor(View view) {
        callback.onEvent(UiEvent.SHOW_SELECT_COLOR_DIALOG);
    }

    /**
     * commonVm is looked up here, and publishPost reads it. loading and sensitive are reset to
     * false each time this runs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        loading.b(false);
        sensitive.b(false);

        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        // useSensitive follows the stored "useSensitive" preference only when
        // commonVm.userInfo.a() is non-null. Otherwise it is forced to false.
        if (commonVm.userInfo.a() != null) {
            useSensitive.b(Prefs.getBoolean2("useSensitive"));
        } else {
            useSensitive.b(false);
        }
    }

    /**
     * Checks run in this order. A null postContent with an image still reaches confirmation, so
     * image-only posts pass. Empty text is an error. Blocked words are checked last, on non-empty
     * text only.
     */
    public void onSubmit(View view) {
        if (postContent.a() == null) {
            if (image.a() != null) {
                callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
            } else {
                callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            }
            return;
        }

        if (postContent.a().isEmpty()) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }

        if (MediaUtils.containsBlockedWord(postContent.a())) {
            callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            return;
        }

        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    /**
     * Returns before addPost when there is no signed-in auth user or commonVm.userInfo.a() is
     * null.
     */
    public void publishPost() {
        loading.b(true);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.a() == null) {
            return;
        }

        if (commonVm.userInfo.a() == null) {
            return;
        }

        String uid = auth.a().a();
        String userName = commonVm.userInfo.a().getName();
        String ava = commonVm.userInfo.a().getAva();
        Post post = new Post();
        post.setUserId(uid);
        post.setUserName(userName);
        post.setAva(ava);
        // sensitive and bgColor are copied only when non-null. Otherwise Post keeps its own value.
        if (sensitive.a() != null) {
            post.setSensitive(sensitive.a());
        }
        post.setPostContent(postContent.a());
        if (bgColor.a() != null) {
            post.setBgColor(bgColor.a());
        }

        // image.a() is passed as it stands and may be null for text-only posts. Both outcomes
        // reset loading before notifying the screen.
        PostRepository.getInstance().addPost(post, image.a(), new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                loading.b(false);
                callback.onEvent(UiEvent.ON_ADD_POST_SUCCESS);
            }

            @Override
            public void onFailure() {
                loading.b(false);
                callback.onEvent(UiEvent.ON_ADD_POST_FAILED);
            }
        });
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
