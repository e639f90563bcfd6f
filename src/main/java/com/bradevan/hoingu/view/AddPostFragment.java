/*
 * Drives the post-composing screen by turning the view model's UiEvents into dialogs, an image
 * chooser or a color picker, and writing each pick back into the view model's LiveData. bgColor is
 * first set in onCreateView to the theme's card color. The bgColor observer added in onResume then
 * derives textColor from the color's brightness. An image comes back through onActivityResult
 * under request code 1, is decoded into viewModel.image, and that resets bgColor to the card
 * color.
 */
package com.bradevan.hoingu.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.AddFeedBinding;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.view.adapter.ColorPickerAdapter;
import com.bradevan.hoingu.viewmodel.AddFeedViewModel;

import java.io.IOException;
import java.util.Objects;

public class AddPostFragment extends BaseFragment<AddFeedViewModel, AddFeedBinding> {
    /**
     * Card background color resolved from the theme in onCreateView; reused by onImageSelected to
     * restore that color once an image is set. Stays 0 if onCreateView had no context.
     */
    private int cardBgColor;
    /**
     * Kept so onColorPicked can dismiss the dialog it was fired from; each showColorDialog call
     * replaces it.
     */
    private AlertDialog dialog;

    private void onPublishConfirmed(DialogInterface d, int w) {
        viewModel.publishPost();
    }

    /**
     * A null bitmap changes nothing; a real one resets bgColor, which through the bgColor observer
     * also recomputes textColor.
     */
    private void onImageSelected(Bitmap b) {
        if (b != null) viewModel.bgColor.setValue(cardBgColor);
    }

    /**
     * Weighted root of squared channels, truncated to int and compared with 200: white gives
     * sqrt(255²·1.0) = 255, bright; pure green gives sqrt(65025·.691) ≈ 211, bright; pure red
     * gives sqrt(65025·.241) ≈ 125, not bright.
     */
    private boolean isBrightColor(int color) {
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        // perceived brightness of the color
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1] * rgb[1] * .691
                + rgb[2] * rgb[2] * .068);
        boolean isBright = brightness >= 200;
        Logger.debug("Example is bright color = " + isBright);
        return isBright;
    }

    private void pickImage() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 1 is the value onActivityResult switches on to decode the chosen image.
        startActivityForResult(Intent.createChooser(i, "Select Picture"), 1);
    }

    private void showColorDialog() {
        GridView grid = new GridView(getContext());
        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext());
        // The chosen color goes to onColorPicked, which sets bgColor and dismisses the dialog
        // stored below.
        adapter.setOnColorClickListener(this::onColorPicked);
        grid.setAdapter(adapter);
        grid.setNumColumns(4);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(grid);
        dialogBuilder.setTitle(R.string.select_color);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private void onColorPicked(int color) {
        viewModel.bgColor.setValue(color);
        dialog.dismiss();
    }

    /**
     * The null check keeps the unboxing call to isBrightColor from throwing when bgColor holds no
     * value. Bright backgrounds get black text and dark ones white.
     */
    private void updateTextColor(Integer color) {
        if (color == null) return;
        if (isBrightColor(color)) {
            viewModel.textColor.setValue(Color.BLACK);
        } else {
            viewModel.textColor.setValue(Color.WHITE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();

        // An active owner receives the current LiveData value when it starts observing, so
        // textColor is derived at once from the bgColor seeded in onCreateView.
        viewModel.image.observe(this, this::onImageSelected);
        // A change to bgColor always recomputes textColor.
        viewModel.bgColor.observe(this, this::updateTextColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, R.layout.frag_add_post);

        TypedValue typedValue = new TypedValue();
        if (getContext() != null) {
            // Passing true resolves references, so typedValue.data holds the final color value
            // rather than a resource id.
            getContext().getTheme().resolveAttribute(R.attr.cardBgColor, typedValue, true);
            cardBgColor = typedValue.data;
            viewModel.bgColor.setValue(cardBgColor);
        }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser and any unknown request code leave the view model untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    Bitmap bitmap;
                    try {
                        // Reads the whole image from the content resolver; on IOException the
                        // trace is printed and viewModel.image keeps its old value.
                        bitmap = MediaStore.Images.Media.getBitmap(Objects.requireNonNull(getActivity()).getContentResolver(), uri);
                        viewModel.image.setValue(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onEvent(UiEvent e) {
        switch (e) {
            case CHECK_BAD_WORDS:
                showMessageDialog(R.string.error, R.string.check_bad_words);
                break;
            case SHOW_ERR_DIALOG:
                showMessageDialog(R.string.error, R.string.please_add_content);
                break;
            case SHOW_CONFIRM_DIALOG:
                // The keyboard is hidden before the confirm dialog. publishPost runs only from the
                // dialog's callback, onPublishConfirmed.
                hideKeyboard();
                showConfirmDialog(R.string.confirm_create_post, this::onPublishConfirmed);
                break;
            case SHOW_SELECT_COLOR_DIALOG:
                showColorDialog();
                break;
            case INTENT_SELECT_IMG:
                pickImage();
                break;
            case ON_ADD_POST_FAILED:
                showMessageDialog(R.string.error, R.string.add_post_failed);
                // The screen stays, with the post, so the user can try again.
                break;
            case ON_ADD_POST_SUCCESS:
                showMessageDialog(R.string.announcement, R.string.add_post_success);
                // falls through to navigate up
            case NAVIGATE_UP:
                navigateUp();
                break;
        }
    }

}
