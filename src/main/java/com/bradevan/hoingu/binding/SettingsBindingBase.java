/*
 * Holds the settings screen's RecyclerView and Toolbar along with the current SettingsViewModel.
 * Subclasses supply the views, and setViewModel stores the model in viewModel for the binding
 * pass.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bradevan.hoingu.viewmodel.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  /**
   * This is assigned by the subclass's setViewModel and read during executeBindings. It is null
   * until a model is set.
   */
  protected SettingsViewModel viewModel;

  protected SettingsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
    , RecyclerView recyclerView
    , Toolbar toolbar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

}
