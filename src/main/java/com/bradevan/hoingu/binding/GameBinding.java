/*
 * Holds direct references to the views of a game screen layout, alongside a game view model, on
 * top of Android's data-binding base class. The views are an ad banner, five buttons, three
 * floating action buttons, an image, four layouts and four text views. The constructor receives
 * every view already resolved from the root and stores each in a final field, so the references
 * stay fixed for the binding's lifetime.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GameBinding extends ViewDataBinding {


    /**
     * Each view field is public and final, so callers reach the view directly but cannot replace
     * it after construction. No null check is made, so a null argument is stored as null.
     */
    public final com.google.android.gms.ads.AdView adView;

    public final android.widget.Button firstButton;

    public final android.widget.Button secondButton;

    public final android.widget.Button thirdButton;

    public final android.widget.Button fourthButton;

    public final android.widget.Button fifthButton;

    public final android.support.design.widget.FloatingActionButton firstFab;

    public final android.support.design.widget.FloatingActionButton secondFab;

    public final android.support.design.widget.FloatingActionButton thirdFab;

    public final android.widget.ImageView imageView;

    public final android.widget.LinearLayout firstLinearLayout;

    public final android.widget.LinearLayout secondLinearLayout;

    public final android.support.constraint.ConstraintLayout constraintLayout;

    public final android.widget.LinearLayout thirdLinearLayout;

    public final android.widget.TextView firstTextView;

    public final android.widget.TextView secondTextView;

    public final android.widget.TextView thirdTextView;

    public final android.widget.TextView fourthTextView;
    /**
     * Unlike the view fields this is protected and not final, and the constructor never sets it,
     * so it stays null until other code assigns it.
     */
    protected com.bradevan.hoingu.viewmodel.GameViewModel viewModel;

    /**
     * Arguments are matched by position, so any callers must pass the views in exactly this order
     * or fields will point at the wrong widgets.
     */
    protected GameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.google.android.gms.ads.AdView adView
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.Button fourthButton
        , android.widget.Button fifthButton
        , android.support.design.widget.FloatingActionButton firstFab
        , android.support.design.widget.FloatingActionButton secondFab
        , android.support.design.widget.FloatingActionButton thirdFab
        , android.widget.ImageView imageView
        , android.widget.LinearLayout firstLinearLayout
        , android.widget.LinearLayout secondLinearLayout
        , android.support.constraint.ConstraintLayout constraintLayout
        , android.widget.LinearLayout thirdLinearLayout
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        , android.widget.TextView fourthTextView
    ) {
        // Java requires this call first, before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.thirdFab = thirdFab;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.constraintLayout = constraintLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
