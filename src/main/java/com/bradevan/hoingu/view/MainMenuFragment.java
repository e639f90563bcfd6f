/*
 * Runs the main menu: it routes menu UiEvents to other screens, swaps in a random emoji every five
 * seconds while resumed, and reacts to the shared CommonVM's connection state and remote config.
 * Starting a game needs both the "isReady" preference and a signed-in user from CommonVM; each
 * missing condition shows a dialog instead. Three seconds after the view is created, it compares
 * the app version with the remote config's version code and offers to open the store page. The
 * emoji loop is posted in onResume and removed in onPause.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseActivity;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.MainMenuBaseBinding;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.MainMenuViewModel;

public class MainMenuFragment extends BaseFragment<MainMenuViewModel, MainMenuBaseBinding> {

    private CommonVM commonViewModel;
    /**
     * Recreated in each onCreateView. The static field holds the latest runnable, which onResume
     * posts and onPause removes.
     */
    private static Runnable updateRunnable;
    private ImageView emojiView;
    /**
     * Shared by all instances; both the emoji loop and the one-shot update check are posted on it.
     */
    private static final Handler handler = new Handler();
    private TextView bubbleView;
    private Animation bubbleAnimation;

    @Override
    public void onResume() {
        super.onResume();

        BaseActivity activity = (BaseActivity) getActivity();
        // Posting on resume and removing on pause keeps a single loop running. The emoji is also
        // refreshed at once instead of after the first five seconds.
        bubbleView.startAnimation(bubbleAnimation);
        handler.postDelayed(updateRunnable, 5000);
        loadRandomEmoji();

        // The bubble, loop and emoji start even without an activity; only the system-UI call needs
        // it.
        if (activity == null) return;
        activity.showSystemUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.frag_main_menu);
        // Activity-scoped. The binding gets the same instance for its layout expressions.
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonVM.class);
        // shared view model

        binding.setCommonViewModel(commonViewModel);

        emojiView = view.findViewById(R.id.ivEmo);
        bubbleView = view.findViewById(R.id.tvBubble);

        bubbleAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.up_down);
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                loadRandomEmoji();
                // Re-posts itself, giving one emoji change every 5000 ms until onPause removes it.
                handler.postDelayed(this, 5000);
            }
        };
        observeConnection();

        // The update check runs once, 3 seconds after the view is created. It is skipped if remote
        // config has not loaded by then, or the screen has been left.
        handler.postDelayed(this::checkForUpdate, 3000);

        return view;
    }


    @Override
    public void onEvent(UiEvent event) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;

        String tag = null;
        // True by default; only the leaderboard clears it. Events that return early never reach
        // the shared navigate call at the end.
        boolean addToBackStack = true;

        switch (event) {
            case NAVIGATE_LEADERBOARD_FRAG:
                tag = "LEADERBOARD";
                addToBackStack = false;
                break;

            case NAVIGATE_GAME_FRAG:
                // Checked in order: questions must be ready (otherwise a dialog and a config
                // fetch), then a user must be signed in (otherwise a dialog whose button starts
                // login).
                if (!Prefs.getBoolean("isReady")) {
                    showMessageDialog(R.string.error, R.string.init_question);
                    commonViewModel.fetchConfig();
                    return;
                }

                if (commonViewModel.currentUser.getValue() == null) {
                    if (getActivity() == null) return;

                    showMessageDialog(R.string.error, R.string.log_in_to_play,
                            this::startLogin);
                    return;
                }
                navigate("GAME");
                activity.setPlaying(true);
                return;
            case NAVIGATE_SETTINGS_FRAG:
                tag = "SETTINGS";
                break;

            case EXIT_GAME:
                activity.finish();
                return;

            case NAVIGATE_LOG_IN:
                activity.startLogin();
                return;

            case NAVIGATE_CRR_USER_FRAG:
                activity.navigateTo("USER");
                return;

            default:
                return;
        }

        // Reached only for LEADERBOARD, which is not added to the back stack, and SETTINGS, which
        // is.
        navigate(tag, null, addToBackStack);
    }

    private void startLogin(DialogInterface dialog, int which) {
        MainActivity activity = (MainActivity) getActivity();
        activity.startLogin();
    }

    private void loadRandomEmoji() {
        try {
            // Errors are caught and logged, so a failed load never propagates into updateRunnable
            // and stops it re-posting.
            Glide.with(this).load(MediaUtils.randomEmojiUrl()).into(emojiView);
        } catch (Exception e) {
            Logger.debug("Error: " + e.toString());
        }
    }

    private void onConnectionChanged(Boolean isConnected) {
        // Null is ignored, false shows the network dialog, and true dismisses it.
        if (isConnected == null) return;

        Logger.debug("isConnected = " + isConnected);

        if (!isConnected) {
            showNetworkDialog();
        } else {
            dismissNetworkDialog();
        }
    }

    private void observeConnection() {
        commonViewModel.isConnected.observe(this, this::onConnectionChanged);
    }

    private void checkForUpdate() {
        // A fragment left within the 3 seconds has no context for the prompt, so it asks nothing.
        if (commonViewModel.remoteConfig.getValue() == null || getContext() == null) return;
        // An update is offered when the running version is below the remote version code. The
        // dialog text joins the localized message with the remote update notes.
        if (!activity.isVersionAtLeast(commonViewModel.remoteConfig.getValue().getVersionCode())) {
            showConfirmDialog(R.string.update,
                    getString(R.string.updateContent) + "\nNội dung cập nhật: \n" + commonViewModel.remoteConfig.getValue().getUpdateContent(),
                    this::openStorePage);
        }
    }

    private void openStorePage(DialogInterface dialogInterface, int i) {
        if (getContext() == null) return;

        final String appPackageName = getContext().getPackageName();
        // Opens the store listing for this app's own package. NO_HISTORY keeps the launched
        // activity out of the history stack.
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the emoji loop is removed here; the one-shot update check stays posted.
        handler.removeCallbacks(updateRunnable);
    }
}
