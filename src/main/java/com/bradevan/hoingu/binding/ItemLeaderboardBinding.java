/*
 * Abstract data-binding holder for a leaderboard row: it keeps final references to a circular
 * avatar view and two text views, plus the current row view model, and leaves pushing values into
 * those views to a concrete subclass. The constructor passes the root view and the count of
 * observed local fields up to ViewDataBinding before storing the views.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bradevan.hoingu.view.adapter.LeaderboardAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views for a row bound to LeaderboardAdapter.LeaderboardViewHolder. viewModel is assigned through
 * setViewModel in a subclass.
 */
public abstract class ItemLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  protected LeaderboardAdapter.LeaderboardViewHolder viewModel;

  protected ItemLeaderboardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView nameText, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  /**
   * null is accepted; views then receive null text, and the background becomes transparent.
   */
  public abstract void setViewModel(@Nullable LeaderboardAdapter.LeaderboardViewHolder viewModel);
}
