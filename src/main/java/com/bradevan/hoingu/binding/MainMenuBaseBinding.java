/*
 * Holds the main menu's view references and two bindable variables, a CommonVM and a
 * MainMenuViewModel, for a concrete subclass that binds them. The constructor stores each view the
 * subclass passes in and forwards the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.bradevan.hoingu.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.MainMenuViewModel;

public abstract class MainMenuBaseBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;
  @Bindable
  protected CommonVM mCommonViewModel;
  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;
  @NonNull
  public final LinearLayout menuContainer_1;
  @NonNull
  public final LinearLayout menuContainer_2;
  @NonNull
  public final TextView menuLabel1;
  @NonNull
  public final TextView menuLabel2;
  @NonNull
  public final TextView menuLabel3;
  @NonNull
  public final TextView menuLabel4;
  @NonNull
  public final ImageView playerIcon;

  /**
   * playerIcon comes first in the parameters but last among the fields, so a subclass must pass
   * views in this parameter order, not field order.
   */
  protected MainMenuBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView playerIcon, CircleImageView avatar, LinearLayout menuContainer_1,
      LinearLayout menuContainer_2, TextView menuLabel1, TextView menuLabel2, TextView menuLabel3,
      TextView menuLabel4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerIcon = playerIcon;
    this.avatar = avatar;
    this.menuContainer_1 = menuContainer_1;
    this.menuContainer_2 = menuContainer_2;
    this.menuLabel1 = menuLabel1;
    this.menuLabel2 = menuLabel2;
    this.menuLabel3 = menuLabel3;
    this.menuLabel4 = menuLabel4;
  }

  /**
   * Abstract so the subclass records the new CommonVM and schedules the bindings that depend on
   * it.
   */
  public abstract void setCommonViewModel(@Nullable CommonVM commonViewModel);
}
