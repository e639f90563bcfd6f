/*
 * Abstract binding for another user's profile card that only stores view references. The
 * constructor passes the root and the observed-field count to ViewDataBinding and keeps nineteen
 * views, from three guidelines to the score and count text views. It neither reads nor writes any
 * view itself; filling them from an OtherUserViewModel is left to the subclass's setViewModel.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.viewmodel.OtherUserViewModel;

/**
 * Holds the views of another user's profile card (item_other_user_info).
 * mViewModel is assigned by the subclass's setViewModel.
 */
public abstract class ItemOtherUserInfoBinding extends ViewDataBinding {
  /**
   * Guideline is a ConstraintLayout helper used only to position sibling views; it draws nothing.
   */
  public final Guideline guideline1;
  public final Guideline guideline2;
  public final Guideline guideline3;
  public final ImageView iv1;
  public final ImageView iv2;
  public final ImageView iv3;
  /**
   * CircleImageView draws its image cropped to a circle.
   */
  public final CircleImageView ivAvatar;
  public final ImageView ov4;
  public final RelativeLayout relativeLayout2;
  public final TextView tv1;
  public final TextView tv2;
  public final TextView tv3;
  public final TextView tv4;
  public final TextView tvBestScore;
  public final TextView tvIntro;
  public final TextView tvName;
  public final TextView tvNumOfLike;
  public final TextView tvNumOfPost;
  public final TextView tvTotalScore;
  /**
   * The constructor does not set this, so it stays null until setViewModel assigns it.
   */
  protected OtherUserViewModel mViewModel;

  /**
   * Arguments are assigned by position, so swapping two of the same type, such as tv1 and tv2,
   * still compiles but binds the wrong views.
   */
  protected ItemOtherUserInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, ImageView iv1,
      ImageView iv2, ImageView iv3, CircleImageView ivAvatar, ImageView ov4,
      RelativeLayout relativeLayout2, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
      TextView tvBestScore, TextView tvIntro, TextView tvName, TextView tvNumOfLike,
      TextView tvNumOfPost, TextView tvTotalScore) {
    super(bindingComponent, root, localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAvatar = ivAvatar;
    this.ov4 = ov4;
    this.relativeLayout2 = relativeLayout2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBestScore = tvBestScore;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvNumOfLike = tvNumOfLike;
    this.tvNumOfPost = tvNumOfPost;
    this.tvTotalScore = tvTotalScore;
  }

  public abstract void setViewModel(@Nullable OtherUserViewModel viewModel);
}
