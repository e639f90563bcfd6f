/*
 * Declares the view references of one item layout and the FeedAdapter.FeedViewHolder that supplies
 * their data. The views are two clickable constraint containers, a report button, three image
 * views, a circular avatar image, three layout groups and four text views. FeedItemBindingImpl
 * fills these fields from its mapped view array and implements setViewModel, which stores the
 * holder and schedules a rebind. Callers only need the abstract type to hand over a holder and
 * reach the views.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.view.adapter.FeedAdapter;

public abstract class FeedItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commentButton;

  @NonNull
  public final ConstraintLayout likeButton;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * The data source read during binding is the adapter's view holder itself; executeBindings reads
   * LiveData fields from it such as bgColor, userName and liked.
   */
  protected FeedAdapter.FeedViewHolder viewModel;

  protected FeedItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout commentButton, ConstraintLayout likeButton,
      ImageButton reportButton, ImageView likeIcon, ImageView imageView, ImageView shareIcon,
      CircleImageView avatar, LinearLayout layoutBottom, ConstraintLayout layoutContent,
      ConstraintLayout layoutTop, TextView titleText, TextView footerText,
      AppCompatTextView timeText, TextView contentText) {
    // The local field count passed upward sizes the base class's observer registrations;
    // FeedItemBindingImpl passes 7, one per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and set once, so every view must already be resolved by the subclass before
    // this call.
    this.commentButton = commentButton;
    this.likeButton = likeButton;
    this.reportButton = reportButton;
    this.likeIcon = likeIcon;
    this.imageView = imageView;
    this.shareIcon = shareIcon;
    this.avatar = avatar;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.titleText = titleText;
    this.footerText = footerText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  /**
   * Implementations must accept null; FeedItemBindingImpl then binds null text, false and 0 into
   * every bound view on the next rebind.
   */
  public abstract void setViewModel(@Nullable FeedAdapter.FeedViewHolder viewModel);
}
