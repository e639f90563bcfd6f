/*
 * Binds a comment row to a CommentAdapter.CommentViewHolder, whose userName, avatar and content
 * LiveData values fill two text views and the avatar image. Setting the view model, or a change in
 * any of the three LiveData, sets a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits, re-registers and reads only the LiveData whose masks match, and
 * pushes each value to its view. A null view model yields null for every view. Dirty flags are
 * read and written only inside blocks synchronized on this object.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bradevan.hoingu.BR;
import com.bradevan.hoingu.view.adapter.CommentAdapter;

/**
 * Dirty bits: 0–2 are the userName, avatar and content LiveData (local field ids 0–2), bit 3 is
 * the view model itself, and bit 4 is a full rebind from invalidateAll.
 */
public class ItemCommentBindingImpl extends ItemCommentBinding {
  /**
   * No included layouts are merged in, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * No views are mapped by id alone; every mapped view carries a binding expression.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 sets every bit, so all bindings count as pending until the first rebind clears them.
   */
  private long mDirtyFlags = -1L;

  /**
   * Root of the row, held only so that its tag can be cleared; no value is bound to it.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Shows userName and is written only when a mask that contains bit 0 matches.
   */
  private final TextView mboundView2;

  /**
   * Shows content and is written only when a mask that contains bit 2 matches.
   */
  private final TextView mboundView3;

  public ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps 4 views: root (0), avatar (1) and the two text views (2, 3).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields, one for each LiveData observed in executeBindings.
    super(bindingComponent, root, 3
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
    // mapBindings finds views by their tags; the tags are cleared once the views are held.
    this.avatar.setTag(null);
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 is the userName text and slot 3 the content text, matching where executeBindings
    // writes each value.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 4 alone is enough because every mask in executeBindings
        // includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null variable passes the cast and clears the view model, while a value of the wrong type
   * throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the only one accepted. Any other id leaves state unchanged and returns
    // false.
    if (2 == variableId) {
      setViewModel((CommentAdapter.CommentViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the holder before marking bit 3, so the next pass reads the new holder. BR id 2 is
   * announced to property callbacks before the rebind is requested.
   */
  @Override
  public void setViewModel(@Nullable CommentAdapter.CommentViewHolder ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 3 is in all three masks (0x19, 0x1a, 0x1c), so a new view model refreshes all three
      // views.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration, so case 1 is the avatar
    // LiveData and case 2 is content. Only a BR._all change marks a bit and returns true.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelSubtitle((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelBody((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles local field 0, the userName LiveData. An update sets bit 0, so the next pass matches
   * 0x19 but not 0x1a or 0x1c, and only the userName text is redone.
   */
  private boolean onChangeViewModelTitle(android.arch.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles local field 1, the avatar LiveData; bit 1 reloads only the avatar image.
   */
  private boolean onChangeViewModelSubtitle(android.arch.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles local field 2, the content LiveData; bit 2 refreshes only mboundView3.
   */
  private boolean onChangeViewModelBody(android.arch.lifecycle.LiveData<java.lang.String> ViewModelBody, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: a snapshot of 0x2 matches 0x1f and 0x1a but neither 0x19 nor 0x1c. Only the avatar
   * LiveData is then re-registered and read, and only loadAvatar runs. The other locals stay null,
   * but their views are not touched.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so flags set while this pass runs are kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each value stays null unless its block runs and its LiveData is non-null, and in that case
    // null is what reaches the view.
    java.lang.String viewModelTitleGetValue = null;
    CommentAdapter.CommentViewHolder viewModel = this.viewModel;
    java.lang.String viewModelSubtitleGetValue = null;
    java.lang.String viewModelAvatarGetValue = null;

    // 0x1f covers bits 0–4, so any dirty bit enters this block.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is bits 0, 3 and 4: userName changed, view model replaced, or full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
                android.arch.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelTitle = viewModel.userName;
                }
                // Called even with null, so LiveData from a previous view model is no longer
                // observed.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.userName.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // 0x1a is bits 1, 3 and 4. viewModelAvatar holds viewModel.avatar.
        if ((dirtyFlags & 0x1aL) != 0) {
                android.arch.lifecycle.LiveData<java.lang.String> viewModelAvatar = null;
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }
                // Registering at index 1 is what makes later avatar updates arrive as
                // onFieldChange with localFieldId 1.
                updateLiveDataRegistration(1, viewModelAvatar);

                if (viewModelAvatar != null) {
                    // read viewModel.avatar.getValue()
                    viewModelAvatarGetValue = viewModelAvatar.getValue();
                }
        }
        // 0x1c is bits 2, 3 and 4. viewModelSubtitle holds viewModel.content.
        if ((dirtyFlags & 0x1cL) != 0) {
                android.arch.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelSubtitle = viewModel.content;
                }
                updateLiveDataRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.content.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
        }
    }
    // Bit 1 drives the avatar image, bit 0 drives mboundView2 (userName), and bit 2 drives
    // mboundView3 (content).
    if ((dirtyFlags & 0x1aL) != 0) {

        // loadAvatar receives null when there is no view model or the avatar LiveData is null.
        com.bradevan.hoingu.util.ViewHelper.loadAvatar(this.avatar, viewModelAvatarGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // setText receives null when there is no view model or the userName LiveData is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.userName
      flag 1 (0x2L): viewModel.avatar
      flag 2 (0x4L): viewModel.content
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
