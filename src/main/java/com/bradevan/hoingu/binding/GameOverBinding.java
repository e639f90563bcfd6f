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
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final LinearLayout layoutOptions;
    public final ImageView imageSound;
    public final TextView textScore;
    public final TextView textTime;
    public final TextView textLevel;
    public final TextView textNick;
    protected GameOverFragment actionView;

    /**
     * Parameter order differs from field order: layoutOptions comes before buttonThird. Callers
     * must pass views in parameter order.
     */
    protected GameOverBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button buttonFirst, Button buttonSecond, LinearLayout layoutOptions,
                               Button buttonThird, ImageView imageSound, TextView textScore, TextView textTime,
                               TextView textLevel, TextView textNick) {
        super(bindingComponent, root, localFieldCount
        );
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.layoutOptions = layoutOptions;
        this.buttonThird = buttonThird;
        this.imageSound = imageSound;
        this.textScore = textScore;
        this.textTime = textTime;
        this.textLevel = textLevel;
        this.textNick = textNick;
    }

    /**
     * Implementations must accept a null fragment, as the annotation allows.
     */
    public abstract void setActionView(@Nullable GameOverFragment actionView);
}
