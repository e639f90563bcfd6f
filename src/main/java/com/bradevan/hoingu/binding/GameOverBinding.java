/*
 * Declares the game-over screen's view references and the fragment that receives its clicks, and
 * leaves the wiring of that fragment to a subclass. A subclass constructor passes the inflated
 * views up in the parameter order below. Each view is stored once in a final field, so the
 * references never change after construction. The fragment is held in actionView, which the
 * subclass's setActionView assigns before a rebind reads it.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevan.hoingu.view.GameOverFragment;

/**
 * Abstract holder for the game-over layout's views. Implementations supply setActionView.
 */
public abstract class GameOverBinding extends ViewDataBinding {
    /**
     * Views are public final fields, so callers reach them directly without a lookup; nothing here
     * checks them for null.
     */
    public final Button leaderboardButton;
    public final Button homeButton;
    public final Button playAgainButton;
    public final LinearLayout keepPlayingLayout;
    public final ImageView emojiImage;
    public final TextView bubbleText;
    public final TextView answerText;
    public final TextView scoreText;
    public final TextView bestScoreText;
    /**
     * Assigned by setActionView and read during binding to build the click listeners; it stays
     * null until a fragment is set.
     */
    protected GameOverFragment actionView;

    /**
     * Parameter order differs from field order: keepPlayingLayout comes before playAgainButton.
     * Callers must pass views in parameter order.
     */
    protected GameOverBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button leaderboardButton, Button homeButton, LinearLayout keepPlayingLayout,
                               Button playAgainButton, ImageView emojiImage, TextView bubbleText, TextView answerText,
                               TextView scoreText, TextView bestScoreText) {
        super(bindingComponent, root, localFieldCount
        );
        this.leaderboardButton = leaderboardButton;
        this.homeButton = homeButton;
        this.keepPlayingLayout = keepPlayingLayout;
        this.playAgainButton = playAgainButton;
        this.emojiImage = emojiImage;
        this.bubbleText = bubbleText;
        this.answerText = answerText;
        this.scoreText = scoreText;
        this.bestScoreText = bestScoreText;
    }

    /**
     * Implementations must accept a null fragment, as the annotation allows.
     */
    public abstract void setActionView(@Nullable GameOverFragment actionView);
}
