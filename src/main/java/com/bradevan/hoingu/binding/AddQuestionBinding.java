/*
 * Declares the add-question screen's views as public final fields, along with the model slot that
 * a concrete binding fills. The constructor passes the observer slot count up to ViewDataBinding
 * and stores each view as given, so the subclass alone decides which layout slot becomes which
 * field. setViewModel is left abstract for the subclass to implement.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.AddQuestionViewModel;

/**
 * Holds the add-question layout's views. viewModel is assigned by the subclass's setViewModel.
 */
public abstract class AddQuestionBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final Button submitButton;
  public final EditText optionAInput;
  public final EditText optionBInput;
  public final EditText optionCInput;
  public final EditText optionDInput;
  public final EditText explanationInput;
  public final EditText questionInput;
  /**
   * AddQuestionBindingImpl sets no value or listener on guideline4; it is held only as a view.
   */
  public final Guideline guideline4;
  public final ImageView pickImageButton;
  public final ImageView pickTagButton;
  public final SwitchCompat anonymousCheckBox;
  public final Toolbar toolbar;
  public final TextView anonymousHint;
  /**
   * Not final, so setViewModel can replace it at any time, and a null model is a valid state.
   */
  protected AddQuestionViewModel viewModel;

  protected AddQuestionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button cancelButton, Button submitButton, EditText optionAInput, EditText optionBInput,
      EditText optionCInput, EditText optionDInput, EditText explanationInput,
      EditText questionInput, Guideline guideline4, ImageView pickImageButton,
      ImageView pickTagButton, SwitchCompat anonymousCheckBox, Toolbar toolbar,
      TextView anonymousHint) {
    // localFieldCount sizes the slots that updateLiveDataRegistration uses; the implementation
    // passes 10.
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.optionAInput = optionAInput;
    this.optionBInput = optionBInput;
    this.optionCInput = optionCInput;
    this.optionDInput = optionDInput;
    this.explanationInput = explanationInput;
    this.questionInput = questionInput;
    this.guideline4 = guideline4;
    this.pickImageButton = pickImageButton;
    this.pickTagButton = pickTagButton;
    this.anonymousCheckBox = anonymousCheckBox;
    this.toolbar = toolbar;
    this.anonymousHint = anonymousHint;
  }

  /**
   * Implementations store the model and request a pass; the views change only when that pass runs.
   */
  public abstract void setViewModel(AddQuestionViewModel viewModel);
}
