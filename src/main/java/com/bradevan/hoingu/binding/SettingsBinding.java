/*
 * Binds the settings screen, whose only binding is the toolbar click, to a SettingsViewModel.
 * setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings then points
 * the toolbar's click listener at the current model's navigateUp, or clears it when there is no
 * model. No LiveData is observed.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.R;

public class SettingsBinding extends SettingsBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the RecyclerView has an id without a binding expression. The toolbar at slot 1 is found
    // through its binding tag.
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  private final ConstraintLayout mRoot;

  private SettingsBinding.BackClickListener backListener;
  // 0x1: view model, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no LiveData is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0

      , (android.support.v7.widget.RecyclerView) bindings[2]
      , (android.support.v7.widget.Toolbar) bindings[1]
    );
    this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and it is covered by the 0x3 mask in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted. Any other id returns false.
    if (4 == variableId) {
      setViewModel((com.bradevan.hoingu.viewmodel.SettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.bradevan.hoingu.viewmodel.SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsBinding.BackClickListener viewModelNavigateUpListener = null;
    com.bradevan.hoingu.viewmodel.SettingsViewModel viewModel = this.viewModel;

    // For example, setViewModel sets 0x1, the 0x3 mask matches, and the shared listener is
    // repointed at the model. With a null model the listener stays null and the toolbar's click
    // handler is cleared.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      if (backListener == null) {
        backListener = new BackClickListener();
      }
      viewModelNavigateUpListener = backListener.withViewModel(viewModel);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.toolbar.setOnClickListener(viewModelNavigateUpListener);
    }
  }
  // Listener Stub Implementations
  public static class BackClickListener implements android.view.View.OnClickListener{
    private com.bradevan.hoingu.viewmodel.SettingsViewModel value;
    public BackClickListener withViewModel(com.bradevan.hoingu.viewmodel.SettingsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The toolbar click is forwarded to the model's navigateUp.
      this.value.navigateUp(arg0);
    }
  }
}
