/*
 * Holds the user-setting screen's views: cancel and save buttons, a layout guideline, a circular
 * avatar image, the profile container, the toolbar, and name and bio text inputs. It also holds
 * the current UserSettingViewModel. A subclass supplies these views to the constructor, and
 * localFieldCount is passed to ViewDataBinding as the number of fields it can observe.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.viewmodel.UserSettingViewModel;

public abstract class UserSettingBindingBase extends ViewDataBinding {

  public final Button cancelButton;
  public final Button saveButton;
  public final Guideline guideline;
  public final CircleImageView avatarImage;
  public final RelativeLayout profileContainer;
  public final Toolbar toolbar;
  public final EditText nameInput;
  public final EditText bioInput;
  /**
   * This is left for a subclass to assign. It is null until that happens.
   */
  protected UserSettingViewModel viewModel;

  protected UserSettingBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
    , Button cancelButton
    , Button saveButton
    , Guideline guideline
    , CircleImageView avatarImage
    , RelativeLayout profileContainer
    , Toolbar toolbar
    , EditText nameInput
    , EditText bioInput
  ) {
    super(bindingComponent, root, localFieldCount);
    // All eight view references are final and are set once here, so they keep pointing at the same
    // views for the binding's lifetime.
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.profileContainer = profileContainer;
    this.toolbar = toolbar;
    this.nameInput = nameInput;
    this.bioInput = bioInput;
  }

}
