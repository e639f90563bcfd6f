/*
 * Base class for the other-user screen's binding. A subclass resolves six views and hands them to
 * the constructor, which stores them as public final fields. The subclass later assigns the view
 * model field, and each rebind reads it from there.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.OtherUserViewModel;

/**
 * Holds the other-user screen's views.
 */
public abstract class AbstractOtherUserBinding extends ViewDataBinding {
    /**
     * OtherUserBinding attaches the like click listener to this layout, not to the likeText view
     * inside it.
     */
    public final ConstraintLayout likeButton;
    public final TextView emptyPlaceholder;
    public final ImageView avatarView;
    public final RecyclerView recyclerView;
    public final TextView likeText;
    public final Toolbar toolbar;
    /**
     * Stays null until OtherUserBinding.setOtherUserViewModel assigns it. While null, a rebind
     * leaves the like and back listeners cleared.
     */
    protected OtherUserViewModel viewModel;

    protected AbstractOtherUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout likeButton, TextView emptyPlaceholder, ImageView avatarView, RecyclerView recyclerView, TextView likeText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.emptyPlaceholder = emptyPlaceholder;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.likeText = likeText;
        this.toolbar = toolbar;
    }
}
