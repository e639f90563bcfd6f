package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;
import android.arch.lifecycle.t;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.UserInfo;

/**
 * Edits the signed-in user's profile. Fields are filled from the shared userInfo in onStop and
 * written back on save.
 */
public class UserSettingViewModel extends BaseViewModel {

    public final m<String> intro = new m<>();
    public final m<String> name = new m<>();
    public final m<String> avatar = new m<>();
    public final m<Bitmap> avatarBitmap = new m<>();
    public final m<Integer> introBgColor = new m<>();
    public final m<Integer> introTextColor = new m<>();
    public final m<Boolean> saving = new m<>();
    private CommonVM sharedViewModel;

    public UserSettingViewModel(Application application) {
        super(application);
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }

    public void onSelectImageClick(View view) {
        callback.onEvent(UiEvent.INTENT_SELECT_IMG);
    }

    public void onResetAvatarClick(View view) {
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }


    /**
     * Runs the auth UI account action and clears the cached user on success.
     */
    public void uploadAvatar(Context context) {

        AuthUI.b()
                .b(context)
                .a(this::onUploadCompleted);
    }

    public void onIntroBgColorClick(View view) {
        Bundle data = new Bundle();
        // colorType tells the dialog which field the chosen color is for: 1 for background, 2 for
        // text.
        data.putInt("colorType", 1); // background
        callback.onEvent(UiEvent.SHOW_SELECT_COLOR_DIALOG, data);
    }

    public void onIntroTextColorClick(View view) {
        Bundle data = new Bundle();
        data.putInt("colorType", 2); // text
        callback.onEvent(UiEvent.SHOW_SELECT_COLOR_DIALOG, data);
    }

    public void onSaveClick(View view) {

        logNavigation("changeUserSetting");

        // A null or empty name shows the error dialog and saves nothing.
        if (name.a() == null || name.a().isEmpty()) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }

        // Without shared user info, the save is dropped silently and saving stays unchanged.
        if (sharedViewModel.userInfo.a() == null) {
            return;
        }
        saving.b(true);
        UserInfo info = sharedViewModel.userInfo.a();
        info.setName(name.a());
        info.setIntro(intro.a());
        info.setIntroBgColor(introBgColor.a());
        info.setIntroTextColor(introTextColor.a());
        // The bitmap may be whatever avatarBitmap holds, including no value. On success the edited
        // info is set back on the shared user info. On failure the screen only stops saving and
        // navigates up.
        PostRepository.getInstance().updateUserInfo(info, avatarBitmap.a(), new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                callback.onEvent(UiEvent.NAVIGATE_UP);
                saving.b(false);
                sharedViewModel.userInfo.b(info);
            }

            @Override
            public void onFailure() {
                callback.onEvent(UiEvent.NAVIGATE_UP);
                saving.b(false);
            }
        });
    }

    // Lifecycle
    @Override
    protected void onStop() {
        sharedViewModel = t.a(this.getActivity()).a(CommonVM.class);

        // With no shared user info, the fields keep their previous values.
        if (sharedViewModel.userInfo.a() == null) return;

        // A null intro leaves the current intro value in place rather than clearing it.
        if (sharedViewModel.userInfo.a().getIntro() != null) {
            intro.b(sharedViewModel.userInfo.a().getIntro());
        }
        name.b(sharedViewModel.userInfo.a().getName());
        avatar.b(sharedViewModel.userInfo.a().getAva());
        introBgColor.b(sharedViewModel.userInfo.a().getIntroBgColor());
        introTextColor.b(sharedViewModel.userInfo.a().getIntroTextColor());
    }

    // Event handlers
    private void onUploadCompleted(final Void v) {

        // Clears both the shared user and the shared info once the auth action completes, then
        // leaves the screen.
        sharedViewModel.currentUser.b(null);
        sharedViewModel.userInfo.b(null);
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
