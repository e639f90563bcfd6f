/*
 * Holds the user screen's primary button, empty placeholder text, scroll view and list, along with
 * the current UserViewModel. A subclass passes in the views it found and sets viewModel through
 * setViewModel.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.UserViewModel;

public abstract class UserBindingBase extends ViewDataBinding {

  public final Button primaryButton;
  public final TextView emptyPlaceholder;
  public final NestedScrollView nestedScrollView;
  public final RecyclerView recyclerView;
  /**
   * This is assigned by the subclass's setViewModel and passed on to the included user-info
   * binding. It is null until a model is set.
   */
  protected UserViewModel viewModel;

  protected UserBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
    , Button primaryButton
    , TextView emptyPlaceholder
    , NestedScrollView nestedScrollView
    , RecyclerView recyclerView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.emptyPlaceholder = emptyPlaceholder;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

}
