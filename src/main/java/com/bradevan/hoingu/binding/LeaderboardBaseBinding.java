/*
 * Holds the view references of the leaderboard screen and two bindable variables, a
 * LeaderboardViewModel and a LeaderboardFragment presenter, for a concrete subclass that binds
 * them. The constructor stores each view the subclass passes in and forwards the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.bradevan.hoingu.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bradevan.hoingu.view.LeaderboardFragment;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LeaderboardBaseBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animView;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final CircleImageView imageView;
  @NonNull
  public final CircleImageView imageView2;
  @NonNull
  public final CircleImageView imageView3;
  @NonNull
  public final LinearLayout linearLayout;
  @Bindable
  protected LeaderboardViewModel mLeaderboardViewModel;
  @Bindable
  protected LeaderboardFragment mPresenter;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageButton shareButton;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvName1;
  @NonNull
  public final TextView tvName2;
  @NonNull
  public final TextView tvName3;
  @NonNull
  public final TextView tvScore1;
  @NonNull
  public final TextView tvScore2;
  @NonNull
  public final TextView tvScore3;

  /**
   * Each view argument is stored unchanged. _localFieldCount is the number of observable fields
   * the subclass tracks, and ViewDataBinding sizes its listener slots from it. The subclass must
   * pass views whose types match these parameters, in this order.
   */
  protected LeaderboardBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, Guideline guideline, CircleImageView imageView,
      CircleImageView imageView2, CircleImageView imageView3, LinearLayout linearLayout,
      RecyclerView recyclerView, ConstraintLayout root, ImageButton shareButton,
      Toolbar toolbar, TextView tvName1, TextView tvName2, TextView tvName3, TextView tvScore1,
      TextView tvScore2, TextView tvScore3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
  }

  /**
   * Abstract so the subclass can record the new presenter, mark it dirty and schedule the bindings
   * that wire the player and share clicks to it.
   */
  public abstract void setPresenter(@Nullable LeaderboardFragment presenter);
}
