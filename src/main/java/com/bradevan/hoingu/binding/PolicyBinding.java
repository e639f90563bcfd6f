/*
 * Binds the post-or-question policy screen to a PolicyViewModel. Four Boolean LiveData fields on
 * the model drive the views: isQuestionPolicy picks the title and which policy views show,
 * isBanned shows the container, and readPostPolicy and readQuestionPolicy hold the check boxes'
 * state in both directions. setViewModel and onFieldChange only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, re-reads the matching LiveData,
 * re-registers their observers and updates only the views each bit covers. User edits to the check
 * boxes flow back through the two inverse listeners.
 */
package com.bradevan.hoingu.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.viewmodel.PolicyViewModel;

@SuppressWarnings("unchecked")
public class PolicyBinding extends AbstractPolicyBinding {

  /**
   * There are no included layouts. sViewsWithIds places views that have ids but no binding
   * expressions into slots 9 to 12 of the array that mapBindings fills.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv, 9);
    sViewsWithIds.put(R.id.iv, 10);
    sViewsWithIds.put(R.id.tvRule, 11);
    sViewsWithIds.put(R.id.tvBanned, 12);
  }

  /**
   * These two views are held here rather than passed to the super constructor. The container's
   * visibility follows isBanned.
   */
  private final ConstraintLayout mRoot;
  private final LinearLayout mContainer;
  // writes the terms check box state back to viewModel.readPostPolicy
  private InverseBindingListener acceptCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // This runs when termsCheckBox changes, once executeBindings has registered the listener.
      // The check state is read first. If the view model or its LiveData is null, the change is
      // dropped and nothing is written.
      boolean acceptCheckBool = termsCheckBox.isChecked();
      // localize variables for thread safety
      PolicyViewModel viewModel = PolicyBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        MutableLiveData<Boolean> viewModelReadPostPolicy = viewModel.readPostPolicy;
        boolean viewModelReadPostPolicyJavaLangObjectNull = (viewModelReadPostPolicy) != (null);
        if (viewModelReadPostPolicyJavaLangObjectNull) {
          viewModelReadPostPolicy.setValue((acceptCheckBool));
        }
      }
    }
  };
  // writes the marketing check box state back to viewModel.readQuestionPolicy
  private InverseBindingListener declineCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // This mirrors the terms listener for marketingCheckBox. A missing model or LiveData drops
      // the change.
      boolean declineCheckBool = marketingCheckBox.isChecked();
      PolicyViewModel viewModel = PolicyBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        MutableLiveData<Boolean> viewModelReadQuestionPolicy = viewModel.readQuestionPolicy;
        boolean viewModelReadQuestionPolicyJavaLangObjectNull = (viewModelReadQuestionPolicy) != (null);
        if (viewModelReadQuestionPolicyJavaLangObjectNull) {
          viewModelReadQuestionPolicy.setValue((declineCheckBool));
        }
      }
    }
  };

  /**
   * Both listeners are created lazily in executeBindings and reused on later passes. withViewModel
   * only repoints them at the current model.
   */
  private PolicyBinding.PolicyBackClickListener backListener;
  private PolicyBinding.PolicyContinueClickListener continueListener;
  // bits 0x1-0x8: view model live data fields, 0x10: view model, 0x20: full rebind
  private long mDirtyFlags = -1L;

  public PolicyBinding(DataBindingComponent bindingComponent, View root) {

    // mapBindings walks the root view and fills 13 slots. The indices cast in the private
    // constructor must match these slots and the ones in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData fields this binding can observe, which are local ids 0 to 3
    // in onFieldChange.
    super(bindingComponent, root, 4

      , (android.widget.Button) bindings[8]
      , (android.widget.Button) bindings[6]
      , (android.widget.CheckBox) bindings[5]
      , (android.widget.CheckBox) bindings[4]
      , (android.widget.ImageView) bindings[10]
      , (android.support.v7.widget.Toolbar) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[11]
    );
    // The tags are cleared once mapBindings has used them. setRootTag links the root view to this
    // binding.
    this.backButton.setTag(null);
    this.continueButton.setTag(null);
    this.termsCheckBox.setTag(null);
    this.marketingCheckBox.setTag(null);
    this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mContainer = (android.widget.LinearLayout) bindings[7];
    this.mContainer.setTag(null);
    this.toolbar.setTag(null);
    this.policyText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // This replaces the initial -1 with the full-rebind bit, so the first executeBindings sets
    // every view and attaches every listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned here, not OR'd. Pending bits do not need to be kept, because 0x20
      // is part of every mask that executeBindings tests.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This returns true while any bit is pending, including the initial -1 before the
      // constructor finishes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted. Any other id returns false so the caller knows this layout
    // has no such variable.
    if (4 == variableId) {
      setViewModel((com.bradevan.hoingu.viewmodel.PolicyViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.bradevan.hoingu.viewmodel.PolicyViewModel viewModel) {
    // The field is set before the dirty bit. 0x10 makes the next pass rebuild the click listeners
    // and re-register all four LiveData fields against the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the id given to updateLiveDataRegistration: 0 readQuestionPolicy (0x1),
    // 1 readPostPolicy (0x2), 2 isQuestionPolicy (0x4), 3 isBanned (0x8).
    switch (localFieldId) {
      case 0:
        return onChangeViewModelD((MutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onChangeViewModelE((MutableLiveData<Boolean>) object, fieldId);
      case 2:
        return onChangeViewModelC((MutableLiveData<Boolean>) object, fieldId);
      case 3:
        return onChangeViewModelB((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Each onChangeViewModel method sets its field's bit only when fieldId is 0, which is a change
   * of the LiveData's value. Returning true makes the base class schedule a rebind. Any other
   * fieldId is ignored and returns false.
   */
  private boolean onChangeViewModelD(MutableLiveData<Boolean> ViewModelD, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelE(MutableLiveData<Boolean> ViewModelE, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelC(MutableLiveData<Boolean> ViewModelC, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelB(MutableLiveData<Boolean> ViewModelB, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock. A change that arrives during this pass
      // then sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PolicyViewModel viewModel = this.viewModel;
    PolicyBinding.PolicyBackClickListener viewModelBackListener;
    PolicyBinding.PolicyContinueClickListener viewModelContinueListener;
    boolean viewModelReadQuestionPolicyGet;
    boolean viewModelReadPostPolicyGet;
    int questionVisibility;
    java.lang.String toolbarTitle;
    int postVisibility;
    int containerVisibility;

    // For example, if only readPostPolicy changed, dirtyFlags is 0x2. Only the 0x32 mask matches,
    // so just termsCheckBox's checked state is updated and the listeners and visibilities are left
    // alone.
    if ((dirtyFlags & 0x3fL) != 0) {
      // Listeners are rebuilt only on a model change or a full rebind, and only for a non-null
      // model. Otherwise they are null, which clears the click handlers below.
      if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
        if (backListener == null) {
          backListener = new PolicyBackClickListener();
        }
        viewModelBackListener = backListener.withViewModel(viewModel);
        if (continueListener == null) {
          continueListener = new PolicyContinueClickListener();
        }
        viewModelContinueListener = continueListener.withViewModel(viewModel);
      } else {
        viewModelBackListener = null;
        viewModelContinueListener = null;
      }
      if ((dirtyFlags & 0x31L) != 0) {
        MutableLiveData<Boolean> viewModelReadQuestionPolicy = viewModel != null ? viewModel.readQuestionPolicy : null;
        // This swaps the observer for local id 0, so later value changes return through
        // onFieldChange. Passing null removes the old observer.
        updateLiveDataRegistration(0, viewModelReadQuestionPolicy);
        // read viewModel.readQuestionPolicy.getValue()
        viewModelReadQuestionPolicyGet = safeUnbox(viewModelReadQuestionPolicy != null ? viewModelReadQuestionPolicy.getValue() : null);
      } else {
        // This default is never applied, because the setChecked call for marketingCheckBox is
        // guarded by the same 0x31 mask.
        viewModelReadQuestionPolicyGet = false;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        MutableLiveData<Boolean> viewModelReadPostPolicy = viewModel != null ? viewModel.readPostPolicy : null;
        updateLiveDataRegistration(1, viewModelReadPostPolicy);
        // read viewModel.readPostPolicy.getValue()
        viewModelReadPostPolicyGet = safeUnbox(viewModelReadPostPolicy != null ? viewModelReadPostPolicy.getValue() : null);
      } else {
        viewModelReadPostPolicyGet = false;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        MutableLiveData<Boolean> viewModelIsQuestionPolicy = viewModel != null ? viewModel.isQuestionPolicy : null;
        updateLiveDataRegistration(2, viewModelIsQuestionPolicy);
        // read viewModel.isQuestionPolicy.getValue()
        boolean viewModelIsQuestionPolicyGet = safeUnbox(viewModelIsQuestionPolicy != null ? viewModelIsQuestionPolicy.getValue() : null);
        if ((dirtyFlags & 0x34L) != 0) {
          if (viewModelIsQuestionPolicyGet) {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x1000L;
          }
        }
        // a question policy shows the marketing check box and footer and hides the post policy views
        questionVisibility = viewModelIsQuestionPolicyGet ? android.view.View.VISIBLE : android.view.View.GONE;
        // read viewModel.isQuestionPolicy.getValue() ? @string/create_question : @string/new_post
        toolbarTitle = (viewModelIsQuestionPolicyGet) ? (toolbar.getResources().getString(R.string.create_question)) : (toolbar.getResources().getString(R.string.new_post));
        // With isQuestionPolicy true, marketingCheckBox and footerText are VISIBLE, termsCheckBox
        // and policyText are GONE, and the title is create_question. A false or null value gives
        // the reverse, with new_post.
        postVisibility = viewModelIsQuestionPolicyGet ? android.view.View.GONE : android.view.View.VISIBLE;
      } else {
        // Zero equals View.VISIBLE, but these values are never applied, because the visibility and
        // title setters use the same 0x34 mask.
        postVisibility = 0;
        toolbarTitle = null;
        questionVisibility = 0;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        MutableLiveData<Boolean> viewModelIsBanned = viewModel != null ? viewModel.isBanned : null;
        updateLiveDataRegistration(3, viewModelIsBanned);
        // read viewModel.isBanned.getValue()
        boolean viewModelIsBannedGet = safeUnbox(viewModelIsBanned != null ? viewModelIsBanned.getValue() : null);
        if ((dirtyFlags & 0x38L) != 0) {
          if (viewModelIsBannedGet) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
        // The container stays GONE until isBanned is true. A null value counts as false.
        containerVisibility = viewModelIsBannedGet ? android.view.View.VISIBLE : android.view.View.GONE;
      } else {
        containerVisibility = 0;
      }
    } else {
      // This branch runs only when no bit in 0x3f is set. Every view update below is guarded by a
      // mask inside 0x3f, so none of these placeholders reaches a view.
      containerVisibility = 0;
      viewModelBackListener = null;
      viewModelContinueListener = null;
      viewModelReadPostPolicyGet = false;
      postVisibility = 0;
      toolbarTitle = null;
      viewModelReadQuestionPolicyGet = false;
      questionVisibility = 0;
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.backButton.setOnClickListener(viewModelBackListener);
      this.continueButton.setOnClickListener(viewModelContinueListener);
      // The toolbar click is routed to the same listener as the back button.
      this.toolbar.setOnClickListener(viewModelBackListener);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The setChecked adapter only calls setChecked when the state differs. That keeps this write
      // from looping back through acceptCheckedListener.
      CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelReadPostPolicyGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.termsCheckBox.setVisibility(postVisibility);
      this.marketingCheckBox.setVisibility(questionVisibility);
      this.toolbar.setTitle(toolbarTitle);
      this.policyText.setVisibility(postVisibility);
      this.footerText.setVisibility(questionVisibility);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // The inverse listeners are attached only on a full rebind. They read this.viewModel when a
      // change happens, so a later model swap does not need to reattach them.
      CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptCheckedListener);
      CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, declineCheckedListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The marketing check box follows readQuestionPolicy under the same mask that re-read it
      // above.
      CompoundButtonBindingAdapter.setChecked(this.marketingCheckBox, viewModelReadQuestionPolicyGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The container is updated only when isBanned or the model changed.
      this.mContainer.setVisibility(containerVisibility);
    }
  }
  // Listener Stub Implementations
  public static class PolicyBackClickListener implements android.view.View.OnClickListener{
    private com.bradevan.hoingu.viewmodel.PolicyViewModel value;
    /**
     * A null model returns null, so setOnClickListener receives null and clears the handler.
     * onClick therefore only runs with a non-null value.
     */
    public PolicyBinding.PolicyBackClickListener withViewModel(com.bradevan.hoingu.viewmodel.PolicyViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The clicked view is forwarded to the model's onBackClick. Both the back button and the
      // toolbar route here.
      this.value.onBackClick(arg0);
    }
  }
  public static class PolicyContinueClickListener implements android.view.View.OnClickListener{
    private com.bradevan.hoingu.viewmodel.PolicyViewModel value;
    public PolicyBinding.PolicyContinueClickListener withViewModel(com.bradevan.hoingu.viewmodel.PolicyViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The continue button's click is forwarded to the model's onContinueClick.
      this.value.onContinueClick(arg0);
    }
  }
}
