/*
 * Abstract data-binding base for a feed detail screen, likely its post, likes, comments and
 * comment input given the view names. A subclass constructor hands in the views, which are kept in
 * public final fields so callers can reach them directly, next to a view model reference that only
 * subclasses can set.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradevan.hoingu.viewmodel.FeedDetailViewModel;

public abstract class FeedDetailBinding extends ViewDataBinding {


    public final ImageButton sendButton;
    public final EditText commentInput;
    public final ImageView postImage;
    public final LinearLayout likesContainer;
    public final LinearLayout commentsContainer;
    public final RecyclerView commentList;
    public final Toolbar toolbar;
    public final AppCompatTextView contentText;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    protected FeedDetailViewModel viewmodel;


    /*******************/
    // CONSTRUCTOR PROT
    /*******************/
    protected FeedDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldId,
                                final ImageButton sendButton, final EditText commentInput, ImageView postImage,
                                final LinearLayout likesContainer, final LinearLayout commentsContainer,
                                RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView contentText) {
        // Java requires this call first, so bindingComponent, root and localFieldId pass through
        // unchanged before any view field is stored.
        super(bindingComponent, root, localFieldId);

        this.sendButton = sendButton;
        this.commentInput = commentInput;
        this.postImage = postImage;
        this.likesContainer = likesContainer;
        this.commentsContainer = commentsContainer;
        // The recyclerView parameter is stored under the name commentList.
        this.commentList = recyclerView;
        this.toolbar = toolbar;
        this.contentText = contentText;
    }



}
