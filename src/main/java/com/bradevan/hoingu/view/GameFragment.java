/*
 * Runs the quiz screen by observing the GameViewModel's LiveData and turning each change into
 * animations, sound effects and emoji swaps. onCreateView seeds score and lives from the "score"
 * argument, loads the animations and the banner ad, then registers the observers. A lives value of
 * zero or null ends the game: the score is saved, an interstitial is shown if the activity-scoped
 * CommonVM has remote config, and the screen is replaced by GAME_OVER carrying the correct answer.
 * UI events from the view model open the report dialog or share a screenshot of the layout.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.GameBinding;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.AdManager;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.util.SoundManager;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.GameViewModel;

public class GameFragment extends BaseFragment<GameViewModel, GameBinding> {

    /**
     * Activity-scoped view model. It stays null when onCreateView ran without an activity, which
     * is why onGameOver repeats the lookup.
     */
    private CommonVM commonViewModel;

    /**
     * Loaded in setupAnimationsAndAds. The zoom runs on the image for punches and for every lives
     * change. The fade runs on the question text for new questions and for correct answers.
     */
    private Animation zoomInAnimation;
    private Animation moveFadeInAnimation;

    /**
     * Only the arrival of a new question matters here; the question object is never read. Each
     * emission reveals the text view, replays the fade-in and plays the pop sound.
     */
    private void showQuestion(Question question) {
        binding.firstTextView.setVisibility(View.VISIBLE);
        binding.firstTextView.startAnimation(moveFadeInAnimation);
        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_POP);
    }

    private void onCorrectChanged(Boolean correct) {
        // Null and false both do nothing. Only true animates the question text and plays the
        // correct-answer effect.
        if (correct == null) return;

        if (correct) {
            binding.firstTextView.startAnimation(moveFadeInAnimation);
            SoundManager.getInstance().playEffect(SoundManager.Sound.FX_CORRECT);
        }
    }

    /**
     * Static, so it can be passed as a method reference that does not capture the fragment. The
     * emitted value only matters for the null check: whether music plays comes from the "bgSound"
     * preference, so an emitted false still applies that preference.
     */
    private static void playBackgroundSound(Boolean soundOn) {
        if (soundOn == null) return;

        SoundManager.getInstance().setMusicEnabled(Prefs.getBoolean("bgSound"));
    }

    private void onPunchChanged(Integer count) {
        // Zero and null skip everything, including the zoom and the punch sound. Every positive
        // count animates, but only 5, 10, 15, 20 and 30 also swap the emoji. For example, count 15
        // loads emoji 26, while count 12 keeps the current picture.
        if (count == null || count == 0) return;

        binding.imageView.startAnimation(zoomInAnimation);
        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_PUNCH);

        switch (count) {
            case 5:
                MediaUtils.loadEmoji(binding.imageView, 17);
                break;
            case 10:
                MediaUtils.loadEmoji(binding.imageView, 1);
                break;
            case 15:
                MediaUtils.loadEmoji(binding.imageView, 26);
                break;
            case 20:
                MediaUtils.loadEmoji(binding.imageView, 11);
                break;
            case 30:
                MediaUtils.loadEmoji(binding.imageView, 2);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.frag_game);
        // Marks the activity as in play; onDestroyView clears the flag again.
        activity.setPlaying(true);

        // Seeds score and lives from the arguments and loads the animations that the observers
        // start.
        setupAnimationsAndAds();
        observeViewModel();

        // getActivity() can be null here, in which case commonViewModel stays null until
        // onGameOver retries.
        loadCommonViewModel();

        return view;
    }

    private void observeViewModel() {
        viewModel.soundOn.observe(this, GameFragment::playBackgroundSound);

        viewModel.lives.observe(this, this::onLivesChanged);

        // answered and surrendered, below, go through handlers whose bodies are identical.
        viewModel.answered.observe(this, this::onCorrectChangedObserved);

        viewModel.currentQuestion.observe(this, this::showQuestion);

        viewModel.punchCount.observe(this, this::onPunchChanged);

        // surrendered is handled the same way as answered: true animates and plays the
        // correct-answer effect.
        viewModel.surrendered.observe(this, this::onCorrectChanged);
    }

    private void loadCommonViewModel() {
        // The instance is scoped to the activity, so it is the same one any other fragment of that
        // activity gets when it asks for CommonVM.
        if (getActivity() == null) return;
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonVM.class);
        // this is shared view model
    }

    @Override
    public void onEvent(UiEvent event) {
        switch (event) {

            case SHOW_CONFIRM_DIALOG:
                // The dialog's callback, onReportConfirmed, reports the current question and shows
                // a toast.
                showYesNoDialog(R.string.report_post, R.string.confirm_report_post,
                        this::onReportConfirmed);
                break;

            case SHARE_APP:
                // Made visible only for the capture. shareScreenshot hides it again after taking
                // the bitmap, so it appears in the shared image but does not stay on screen.
                binding.thirdLinearLayout.setVisibility(View.VISIBLE);
                shareScreenshot();
                break;
        }
    }

    private void setupAnimationsAndAds() {
        Bundle args = getArguments();
        if (args != null) {
            // The incoming "score" is the score kept from the previous game, and play resumes one
            // higher: score 7 starts at 8, with a single life. Without arguments, both values keep
            // the view model's own initial values.
            int level = args.getInt("score");
            viewModel.score.setValue(level + 1);
            viewModel.lives.setValue(1);
        }

        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_out);
        moveFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.move_fade_in);
        // setup ads
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB")
                .build();
        binding.adView.loadAd(adRequest);

        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are only logged with their error code; the game continues without
                // the banner.
                Logger.debug("onAdFailedToLoad: " + errorCode);
            }
        });
    }

    private void onLivesChanged(Integer lives) {
        // Null counts as zero, so a cleared value also ends the game.
        if (lives == null) lives = 0; // for safety
        binding.imageView.startAnimation(zoomInAnimation);

        // Zero ends the game, 1 or 2 plays the wrong-answer sound, and 3 or more only runs the
        // zoom.
        if (lives == 0) {
            onGameOver();
        } else if (lives < 3) {
            SoundManager.getInstance().playEffect(SoundManager.Sound.FX_WRONG);
        }
    }

    private void onGameOver() {

        // Saved before the screen is replaced, since GameOverFragment shows the score values it
        // reads from Prefs.
        viewModel.saveScore();
        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_LOOSE);

        Bundle arg = new Bundle();
        // GameOverFragment reads this key to show the answer when the "showCorrectAnswer"
        // preference is on.
        arg.putString("correctAnswer", viewModel.getCorrectAnswer());

        // Repeats the activity-scoped lookup when onCreateView had no activity.
        if (commonViewModel == null) loadCommonViewModel();
        // With remote config loaded, the interstitial uses its delay. Without it, only a fetch is
        // started, so this game over shows no interstitial.
        if (commonViewModel.remoteConfig.getValue() != null) {
            AdManager.getInstance().showInterstitial(AdManager.AdSlot.GAME,
                    commonViewModel.remoteConfig.getValue().getInterstitialDelayMillis());
        } else {
            commonViewModel.fetchConfig();
        }

        navigate("GAME_OVER", getTag(), arg, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bars are hidden on each resume and restored in onDestroyView, together with clearing the
        // playing flag.
        activity.hideSystemUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.setPlaying(false);
        activity.showSystemUi();
        Logger.debug("onDestroyView");
    }

    private void onReportConfirmed(DialogInterface dialogInterface, int i) {
        // The toast is shown as soon as reportQuestion returns.
        viewModel.reportQuestion();
        Toast.makeText(activity, R.string.report_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * animate and play the correct sound when the player's answer is correct
     *
     * @param correct state of answer (correct or incorrect)
     */
    private void onCorrectChangedObserved(Boolean correct) {
        if (correct == null) return;

        if (correct) {
            binding.firstTextView.startAnimation(moveFadeInAnimation);
            SoundManager.getInstance().playEffect(SoundManager.Sound.FX_CORRECT);
        }
    }

    private void shareScreenshot() {

        // The cache must be enabled and built before getDrawingCache returns a bitmap. The copy is
        // taken before the cache is disabled at the end.
        binding.constraintLayout.setDrawingCacheEnabled(true);

        binding.constraintLayout.buildDrawingCache(true);

        Bitmap bitmap = Bitmap.createBitmap(binding.constraintLayout.getDrawingCache());

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // Opens the Facebook share dialog with the single screenshot. The overlay is hidden
        // straight after, while the dialog is still up.
        ShareDialog.show(this, content);
        binding.thirdLinearLayout.setVisibility(View.INVISIBLE);

        binding.constraintLayout.setDrawingCacheEnabled(false);

    }
}
