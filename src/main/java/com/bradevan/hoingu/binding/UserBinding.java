/*
 * Binds the user screen to a UserViewModel and passes the same model to an included item_user_info
 * binding. The model's loggedOut LiveData decides whether the floating button or the action
 * container is shown. Its two click listeners send the fab to onSettingsClicked and the primary
 * button to onLoginClicked. setViewModel and onFieldChange only set dirty bits. executeBindings
 * applies them and then runs the child binding, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the child.
 */
package com.bradevan.hoingu.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.R;

@SuppressWarnings("unchecked")
public class UserBinding extends UserBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots are used. The container at slot 2 includes item_user_info, whose binding is
    // placed in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(2
      , new String[] {"item_user_info"}
      , new int[] {5}
      , new int[] {R.layout.item_user_info});
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no binding expressions go in slots 6 to 8.
    sViewsWithIds.put(R.id.nestedScrollView, 6);
    sViewsWithIds.put(R.id.emptyPlaceholder, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
  }

  private final ConstraintLayout mRoot;
  private UserBinding.UserSecondClickListener secondClickListener;
  private UserBinding.UserFirstClickListener firstClickListener;
  private final FloatingActionButton fab;
  private final android.widget.LinearLayout linearContainer;
  private final android.widget.RelativeLayout actionContainer;
  private final com.bradevan.hoingu.binding.ItemUserInfoBinding userInfo;
  // 0x1: viewModel.loggedOut, 0x2: view model, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public UserBinding(DataBindingComponent bindingComponent, View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private UserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed LiveData field, loggedOut, with local id 0.
    super(bindingComponent, root, 1

      , (android.widget.Button) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (android.support.v4.widget.NestedScrollView) bindings[6]
      , (android.support.v7.widget.RecyclerView) bindings[8]
    );
    this.primaryButton.setTag(null);
    this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.fab = (android.support.design.widget.FloatingActionButton) bindings[1];
    this.fab.setTag(null);
    this.linearContainer = (android.widget.LinearLayout) bindings[2];
    this.linearContainer.setTag(null);
    this.actionContainer = (android.widget.RelativeLayout) bindings[3];
    this.actionContainer.setTag(null);
    this.userInfo = (com.bradevan.hoingu.binding.ItemUserInfoBinding) bindings[5];
    // This registers userInfo as a contained binding of this one.
    setContainedBinding(this.userInfo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full rebind also redraws the included layout.
    userInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding counts as pending if the child has pending work, even when this binding's own
    // flags are clear.
    if (userInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((com.bradevan.hoingu.viewmodel.UserViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
      // The lifecycle owner is forwarded so the child's LiveData observers use the same owner.
      userInfo.setLifecycleOwner(lifecycleOwner);
  }

  public void setViewModel(com.bradevan.hoingu.viewmodel.UserViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x2 makes the next pass rebuild both listeners, re-register loggedOut and pass the model
      // to userInfo.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelD((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelD(MutableLiveData<Boolean> ViewModelD, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bradevan.hoingu.viewmodel.UserViewModel viewModel = this.viewModel;
    int fabVisibility = 0;
    UserBinding.UserFirstClickListener viewModelFirstClickListener;
    UserBinding.UserSecondClickListener viewModelSecondClickListener;
    int actionContainerVisibility;

    if ((dirtyFlags & 0x7L) != 0) {
      // Listeners are rebuilt only on a model change (0x2) or a full rebind (0x4), and only for a
      // non-null model. Otherwise both are null and the clicks are cleared.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        if (firstClickListener == null) {
          firstClickListener = new UserBinding.UserFirstClickListener();
        }
        viewModelFirstClickListener = firstClickListener.withViewModel(viewModel);
        if (secondClickListener == null) {
          secondClickListener = new UserBinding.UserSecondClickListener();
        }
        viewModelSecondClickListener = secondClickListener.withViewModel(viewModel);
      } else {
        viewModelFirstClickListener = null;
        viewModelSecondClickListener = null;
      }
      // loggedOut is re-registered and re-read whenever any of the three bits is set, including
      // its own change bit 0x1.
      MutableLiveData<Boolean> viewModelLoggedOut = viewModel != null ? viewModel.loggedOut : null;
      updateLiveDataRegistration(0, viewModelLoggedOut);
      // read viewModel.loggedOut.getValue()
      boolean viewModelLoggedOutGet = safeUnbox(viewModelLoggedOut != null ? viewModelLoggedOut.getValue() : null);
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelLoggedOutGet) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }
      // logged out: show the action container, hide the floating button
      actionContainerVisibility = viewModelLoggedOutGet ? android.view.View.VISIBLE : android.view.View.GONE;
      // fabVisibility starts at 0, which is View.VISIBLE. So when loggedOut is true, the fab is
      // GONE and the action container is VISIBLE. When it is false or null, the fab is VISIBLE and
      // the container is GONE.
      if (viewModelLoggedOutGet) {
        fabVisibility = android.view.View.GONE;
      }
    } else {
      actionContainerVisibility = 0;
      viewModelFirstClickListener = null;
      viewModelSecondClickListener = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The primary button gets the second listener, which calls onLoginClicked. The fab gets the
      // first, which calls onSettingsClicked.
      this.primaryButton.setOnClickListener(viewModelSecondClickListener);
      this.fab.setOnClickListener(viewModelFirstClickListener);
        // The child receives the model only when the model changed or a full rebind is pending.
        this.userInfo.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.fab.setVisibility(fabVisibility);
      this.actionContainer.setVisibility(actionContainerVisibility);
    }
    // The child's pending bindings run on every pass, after this binding's own views have been
    // updated.
    executeBindingsOn(userInfo);
  }
  // Listener Stub Implementations
  public static class UserFirstClickListener implements android.view.View.OnClickListener{
    private com.bradevan.hoingu.viewmodel.UserViewModel value;
    public UserBinding.UserFirstClickListener withViewModel(com.bradevan.hoingu.viewmodel.UserViewModel value) {
      this.value = value;
      // A null model returns null, so the click is cleared and onClick never runs with a null
      // value.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The fab's click is forwarded to the model's onSettingsClicked.
      this.value.onSettingsClicked(arg0);
    }
  }
  public static class UserSecondClickListener implements android.view.View.OnClickListener{
    private com.bradevan.hoingu.viewmodel.UserViewModel value;
    public UserBinding.UserSecondClickListener withViewModel(com.bradevan.hoingu.viewmodel.UserViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The primary button's click is forwarded to the model's onLoginClicked.
      this.value.onLoginClicked(arg0);
    }
  }
}
