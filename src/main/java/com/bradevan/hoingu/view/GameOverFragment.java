/*
 * Shows the end-of-game screen: score and best score read from Prefs, an optional correct answer
 * from the "correctAnswer" argument, a bouncing bubble and a random emoji. Click handlers bound
 * through setActionView go home, open the leaderboard, start a new game, or continue the current
 * one. Continuing needs a confirmed dialog and then an earned rewarded video; only after
 * onRewarded and the video's close does it navigate to GAME with the saved score, which
 * GameFragment raises by one. Leaving the screen requests the next rewarded video.
 */
package com.bradevan.hoingu.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.binding.GameOverBinding;
import com.bradevan.hoingu.util.AdManager;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.util.SoundManager;
import com.bradevan.hoingu.viewmodel.GameOverViewModel;

import java.util.Random;

public class GameOverFragment extends BaseFragment<GameOverViewModel, GameOverBinding> {

    @Override
    public void onResume() {
        super.onResume();
        activity.hideSystemUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.frag_game_over);

        binding.setActionView(this);
        // Set on creation and cleared in onDestroyView, mirroring GameFragment.
        activity.setPlaying(true);

        showResult();
        return view;
    }

    private void showRandomEmoji() {
        // One of the nine listed indices is picked uniformly. For example, nextInt returning 3
        // loads emoji 37.
        int[] emojiId = new int[]{2, 8, 20, 37, 49, 52, 53, 66, 80};
        Random random = new Random();
        int index = random.nextInt(emojiId.length);
        MediaUtils.loadEmoji(binding.emojiImage, emojiId[index]);
    }

    private void showResult() {
        Bundle args = getArguments();
        // Without arguments nothing is filled in, not even the scores or the emoji.
        if (args == null) return;

        String answer = args.getString("correctAnswer");

        // The label appears only when "showCorrectAnswer" is on; otherwise GONE removes it from
        // the layout. A missing answer is printed as "null".
        if (Prefs.getBoolean("showCorrectAnswer")) {
            binding.answerText.setText("Đáp án: " + answer);
            binding.answerText.setVisibility(View.VISIBLE);
        } else {
            binding.answerText.setVisibility(View.GONE);
        }

        // Both values come from Prefs, not from the arguments.
        binding.scoreText.setText(String.format(getString(R.string.format_score), Prefs.getScore()));
        binding.bestScoreText.setText(String.format(getString(R.string.format_best_score), Prefs.getMaxScore()));

        Animation upDown = AnimationUtils.loadAnimation(getContext(), R.anim.up_down);
        binding.bubbleText.startAnimation(upDown);

        showRandomEmoji();
    }


    public void onHomeClicked(View v) {
        // Going home restores the system bars hidden in onResume and turns the music off.
        navigateUp();
        activity.showSystemUi();
        SoundManager.getInstance().setMusicEnabled(false);
    }

    public void onLeaderboardClicked(View v) {
        navigate("LEADERBOARD");
    }

    public void onKeepPlayingClicked(View view) {
        showYesNoDialog(R.string.keep_playing, R.string.confirm_keep_playing,
            this::onKeepPlayingConfirmed);
    }

    public void onPlayAgainClicked(View view) {
        // Starts a fresh game with no arguments, so GameFragment keeps its view model's starting
        // score and lives.
        navigate("GAME", getTag(), null);
    }

    /**
     * navigate to game fragment, keeping the current score
     */
    private void navigateToGame() {
        Bundle arg = new Bundle();
        // GameFragment adds one to this value: a saved score of 12 resumes at 13 with one life.
        arg.putInt("score", Prefs.getScore());
        navigate("GAME", getTag(), arg, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.setPlaying(false);
        Logger.debug("onDestroyView");

        // Requests a new rewarded video as the screen goes away, so one may be ready for the next
        // continue offer.
        AdManager.getInstance().loadRewardedVideoAd(getContext());
    }

    private void onKeepPlayingConfirmed(DialogInterface dialogInterface, int i) {
        AdManager.getInstance().showRewardedVideo(new RewardedVideoAdListener() {
            // Set only by onRewarded. Each confirmation creates a new listener, so every attempt
            // starts unrewarded.
            private boolean rewarded;

            private void navigateAfterReward() {
                navigateToGame();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.debug("onRewardedVideoAdClosed");
                // Continuing needs the reward: a video closed before onRewarded leaves the game
                // over. Navigation happens 500 ms after the video closes.
                if (rewarded) new Handler().postDelayed(this::navigateAfterReward, 500);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Logger.debug("onRewarded");
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.debug("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Logger.debug("Error: " + i);
                // A load failure shows an error dialog and leaves the player on this screen.
                showMessageDialog(R.string.error, R.string.error_cannot_load_video);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.debug("onRewardedVideoCompleted");

            }
        });
    }
}
