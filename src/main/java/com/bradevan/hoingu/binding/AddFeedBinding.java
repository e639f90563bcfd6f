/*
 * Holds references to the nine views of one inflated layout and a slot for an AddFeedViewModel.
 * The views are three buttons, a text input, an image, a container, a switch, a toolbar and a
 * label. A concrete ViewDataBinding subclass locates each view and passes it to the constructor.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.AddFeedViewModel;

public abstract class AddFeedBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button colorButton;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCompat visibilitySwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleLabel;

  /**
   * Subclasses assign and read this field; this class only declares it.
   */
  protected AddFeedViewModel viewModel;

  protected AddFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, Button cancelButton, Button colorButton, EditText contentInput,
      ImageView addImage, LinearLayout container, SwitchCompat visibilitySwitch, Toolbar toolbar,
      TextView titleLabel) {
    // The base class receives the binding component, the root view and how many observable fields
    // a subclass will track; the views are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and assigned exactly once here, so a subclass must resolve every
    // view before calling this constructor.
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.colorButton = colorButton;
    this.contentInput = contentInput;
    this.addImage = addImage;
    this.container = container;
    this.visibilitySwitch = visibilitySwitch;
    this.toolbar = toolbar;
    this.titleLabel = titleLabel;
  }
}
