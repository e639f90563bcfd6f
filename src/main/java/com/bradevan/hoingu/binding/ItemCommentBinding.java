/*
 * Declares the comment row's avatar view and the CommentViewHolder it is bound to, and leaves the
 * binding logic to a subclass. The avatar is fixed at construction, while the subclass's
 * setViewModel assigns viewModel, which each rebind reads.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.view.adapter.CommentAdapter;

/**
 * Exposes the avatar view. The bound variable is a CommentAdapter.CommentViewHolder, kept in
 * viewModel.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  /**
   * Null until setViewModel runs.
   */
  protected CommentAdapter.CommentViewHolder viewModel;

  protected ItemCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * null is accepted; every bound view then receives a null value.
   */
  public abstract void setViewModel(@Nullable CommentAdapter.CommentViewHolder viewModel);
}
