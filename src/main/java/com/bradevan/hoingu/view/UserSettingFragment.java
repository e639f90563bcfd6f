/*
 * Lets the user edit their profile: an avatar picked from the device's images, intro background
 * and text colors chosen from a grid dialog, and signing out. Picked images come back through
 * onActivityResult under request code 1 and are decoded into the view model's avatarBitmap, and
 * picked colors go into introBgColor or introTextColor. On each resume, the avatar URL from the
 * activity-scoped CommonVM's user info is loaded into the avatar view with Glide. Other UI events
 * show error or confirmation dialogs or navigate back.
 */
package com.bradevan.hoingu.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.UserSettingBindingBase;
import com.bradevan.hoingu.view.adapter.ColorPickerAdapter;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.UserSettingViewModel;

import java.io.IOException;
import java.util.Objects;

public class UserSettingFragment
        extends BaseFragment<UserSettingViewModel, UserSettingBindingBase> {
    /**
     * The dialog holding the color grid. The click listener dismisses it through this field,
     * reading it at click time.
     */
    private AlertDialog colorDialog;

    public UserSettingFragment() {
    }

    /**
     * Opens a chooser for any image type. Request code 1 is the one onActivityResult checks for.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    /**
     * colorType comes from the event bundle: 1 picks the background color and any other value the
     * text color.
     */
    private void showColorPicker(final int colorType) {
        // The grid has four columns of colors from ColorPickerAdapter, and clicking one stores it
        // and closes the dialog.
        GridView gridView = new GridView(getContext());
        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext());
        adapter.setOnColorClickListener(color -> {
            // Color type 1 is the intro background color, anything else the intro text
            (colorType == 1 ?
                    viewModel.introBgColor :
                    viewModel.introTextColor).setValue(color);
            colorDialog.dismiss();
        });
        gridView.setAdapter(adapter);
        gridView.setNumColumns(4);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setView(gridView);
        dialog.setTitle(R.string.select_color);
        // Assigned before show(), so colorDialog already refers to this dialog when a color can
        // first be clicked.
        colorDialog = dialog.create();
        colorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();
        CommonVM commonVM =
                ViewModelProviders.of(getActivity()).get(CommonVM.class);
        // Without user info the avatar is not loaded. A null context also skips the load, and either
        // way the image view keeps what it showed.
        if (commonVM.userInfo.getValue() == null) return;
        String ava = commonVM.userInfo.getValue().getAva();
        if (getContext() != null)
            com.bumptech.glide.Glide.with(getContext()).load(ava).into(binding.avatarImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_user_setting);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code is RESULT_OK only if the user selects an Image
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 1:
                    //data.getData return the content URI for the selected Image
                    Uri intentUri = data.getData();
                    Bitmap bitmap = null;
                    try {
                        // requireNonNull throws at once if the fragment has no activity.
                        // avatarBitmap is set only when decoding succeeds; an IOException is
                        // printed and the avatar stays as it was.
                        bitmap = MediaStore.Images.Media.getBitmap(Objects
                                        .requireNonNull(getActivity())
                                        .getContentResolver(),
                                intentUri);
                        viewModel.avatarBitmap.setValue(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
    }

    @Override
    public void onEvent(UiEvent event) {
        switch (event) {
            case NAVIGATE_UP:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard();
                navigateUp();
                break;

            case SHOW_CONFIRM_DIALOG:
                // Confirming runs onSignOutConfirmed, which signs out through the view model.
                showConfirmDialog(R.string.confirm_sign_out, this::onSignOutConfirmed);
                break;

            case SHOW_ERR_DIALOG:
                // Shown with the check_name message, under the error title.
                showMessageDialog(R.string.error, R.string.check_name);
                break;

            case ON_UPDATE_USER_FAILED:
                // Shown when the view model reports that updating the user failed.
                showMessageDialog(R.string.error, R.string.update_user_failed);
                break;

            case INTENT_SELECT_IMG:
                pickImage();
                break;
        }
    }

    @Override
    public void onEvent(UiEvent event, Bundle data) {
        switch (event) {
            case SHOW_SELECT_COLOR_DIALOG:
                // getInt returns 0 for a missing "colorType", which selects the intro text color.
                showColorPicker(data.getInt("colorType"));
                break;
        }
    }

    private void onSignOutConfirmed(DialogInterface dialog, int which) {
        // Signs out through the view model, passing the fragment's current context, which
        // getContext() returns as null if the fragment is detached.
        viewModel.signOut(getContext());
    }
}
