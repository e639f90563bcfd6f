/*
 * Profile editing with save, avatar, colour and sign-out actions. Button handlers only raise UI
 * events for the view: image picker, colour dialog, confirm dialog and error dialog. The two real
 * operations are onSaveClick and signOut. onSaveClick checks the name and sends the edited shared
 * UserInfo and chosen bitmap to PostRepository.updateUser. signOut clears the shared currentUser
 * and userInfo once AuthUI sign-out succeeds.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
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
 * Edits the signed-in user's profile. Fields are filled from the shared userInfo in onViewInflated and
 * written back on save.
 */
public class UserSettingViewModel extends BaseViewModel {

    public final MutableLiveData<String> intro = new MutableLiveData<>();
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> avatar = new MutableLiveData<>();
    /**
     * Holds a newly chosen image set from outside. onViewInflated never fills it, so it stays
     * empty unless an image is picked.
     */
    public final MutableLiveData<Bitmap> avatarBitmap = new MutableLiveData<>();
    public final MutableLiveData<Integer> introBgColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> introTextColor = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saving = new MutableLiveData<>();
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

    public void onSignOutClick(View view) {
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }


    /**
     * Runs the auth UI account action and clears the cached user on success.
     */
    public void signOut(Context context) {

        AuthUI.getInstance()
                .signOut(context)
                .addOnSuccessListener(this::onSignedOut);
    }

    public void onIntroBgColorClick(View view) {
        Bundle data = new Bundle();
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

        // A missing or empty name shows the error dialog. intro may be null and is saved as it is.
        if (name.getValue() == null || name.getValue().isEmpty()) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }

        if (sharedViewModel.userInfo.getValue() == null) {
            return;
        }
        saving.setValue(true);
        // info is the shared object itself, so these edits show through sharedViewModel.userInfo
        // before the server answers. They stay on it if the update fails.
        UserInfo info = sharedViewModel.userInfo.getValue();
        info.setName(name.getValue());
        info.setIntro(intro.getValue());
        info.setIntroBgColor(introBgColor.getValue());
        info.setIntroTextColor(introTextColor.getValue());
        // The bitmap may be whatever avatarBitmap holds, including no value. On success the edited
        // info is set back on the shared user info. On failure the screen stops saving and shows
        // the error, keeping the edits for another try.
        PostRepository.getInstance().updateUser(info, avatarBitmap.getValue(), new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                callback.onEvent(UiEvent.NAVIGATE_UP);
                saving.setValue(false);
                sharedViewModel.userInfo.setValue(info);
            }

            @Override
            public void onError() {
                saving.setValue(false);
                callback.onEvent(UiEvent.ON_UPDATE_USER_FAILED);
            }
        });
    }

    // Lifecycle
    @Override
    protected void onViewInflated() {
        sharedViewModel = ViewModelProviders.of(this.getActivity()).get(CommonVM.class);

        // With no shared profile the fields stay empty. onSaveClick then shows the error dialog,
        // because name has no value.
        if (sharedViewModel.userInfo.getValue() == null) return;

        // A null intro is not written, so intro keeps any earlier value.
        if (sharedViewModel.userInfo.getValue().getIntro() != null) {
            intro.setValue(sharedViewModel.userInfo.getValue().getIntro());
        }
        name.setValue(sharedViewModel.userInfo.getValue().getName());
        avatar.setValue(sharedViewModel.userInfo.getValue().getAva());
        introBgColor.setValue(sharedViewModel.userInfo.getValue().getIntroBgColor());
        introTextColor.setValue(sharedViewModel.userInfo.getValue().getIntroTextColor());
    }

    // Event handlers
    private void onSignedOut(final Void v) {

        // Runs only when sign-out succeeds. Clearing both shared values reaches their observers;
        // for example, the news feed's setCurrentUser then hides its add button.
        sharedViewModel.currentUser.setValue(null);
        sharedViewModel.userInfo.setValue(null);
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }
}
