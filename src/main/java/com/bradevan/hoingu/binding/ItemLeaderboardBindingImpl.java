/*
 * Concrete binding that copies four LiveData values from a
 * LeaderboardAdapter.LeaderboardViewHolder into a row's views. Every change source (a new view
 * model, a LiveData emission reported through onFieldChange, or invalidateAll) only ORs a bit into
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later swaps the flags
 * out. It re-registers observers on whichever LiveData fields are dirty, reads their values, and
 * then writes only the views whose mask overlaps the dirty bits. The setters never touch a view
 * directly; all view writes happen together in the rebind pass.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.BR;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.view.adapter.LeaderboardAdapter;

/**
 * Dirty bits 0–3 are rankLabel, score, avatar and isCurrentUser. Bit 4 is the view model and bit 5
 * is a full rebind. Bits 6 and 7 record the isCurrentUser branch and are set only on the local
 * copy.
 */
public class ItemLeaderboardBindingImpl extends ItemLeaderboardBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 marks everything pending until the first rebind clears it.
   */
  private long mDirtyFlags = -1L;

  /**
   * Root FrameLayout of the row, with no public field; it receives the background colour and is
   * also the view used to resolve colour resources.
   */
  private final android.widget.FrameLayout mboundView0;

  public ItemLeaderboardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps 4 views: the root FrameLayout (0), avatar (1), nameText (2) and scoreText (3).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * bindings comes from mapBindings in the public constructor; indexes 1–3 fill the inherited
   * fields and index 0 is kept here as the root.
   */
  private ItemLeaderboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 local fields, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 4
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.avatar.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.scoreText.setTag(null);
    // setRootTag links the root view to this binding, so the binding can be looked up again from
    // the inflated view.
    setRootTag(root);
    // invalidateAll here overwrites the initial -1 with bit 5 alone, which still reaches every
    // block of executeBindings, and it schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 5 is in every per-field mask, so it alone re-runs every binding.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any leftover bit counts, including one raised after a running executeBindings had already
      // swapped the flags out.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This binding accepts variable id 5, and notifyPropertyChanged below uses the same id. Any
    // other id returns false.
    if (5 == variableId) {
      // A value of another type under id 5 fails this cast with ClassCastException; null passes
      // straight through to setViewModel.
      setViewModel((LeaderboardAdapter.LeaderboardViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LeaderboardAdapter.LeaderboardViewHolder ViewModel) {
    // The field is written before the lock is taken; the rebind reads it once into a local, so a
    // view model swapped mid-pass is picked up by the next pass through bit 4.
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 4 is in all four masks, so a new view model refreshes every view.
      mDirtyFlags |= 0x10L;
    }
    // notifyPropertyChanged tells observers of this binding that id 5 changed; requestRebind then
    // schedules executeBindings rather than running it here.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration index: 0 rankLabel, 1 score, 2 avatar, 3 isCurrentUser.
    // Only a BR._all change marks the bit and returns true.
    switch (localFieldId) {
        case 0 :
            // The LiveData argument is not used; only the local field index decides which bit is
            // set, and a true return is what lets the base class schedule the rebind.
            return onChangeViewModelName((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelTitle((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelDate((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelFollowed((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    // An index outside 0–3 is not a field of this binding and is reported as unchanged.
    return false;
  }
  private boolean onChangeViewModelName(android.arch.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(android.arch.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDate(android.arch.lifecycle.LiveData<java.lang.String> ViewModelDate, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFollowed(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelFollowed, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so flags raised during this pass survive
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNameGetValue = null;
    boolean viewModelFollowedGetValue = false;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelName = null;
    java.lang.String viewModelTitleGetValue = null;
    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelFollowed = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelDate = null;
    java.lang.String viewModelDateGetValue = null;
    // Read once so the whole pass works on a single view model even if setViewModel runs
    // meanwhile.
    LeaderboardAdapter.LeaderboardViewHolder viewModel = this.viewModel;
    int viewModelFollowedGetValueAndroidColorTransparentAndroidColorWhite = 0;
    java.lang.Boolean viewModelFollowedGetValue1 = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

    // 0x3f covers bits 0–5, so any change enters this block.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x31 is bits 0, 4 and 5. The rankLabel value becomes the text of nameText.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rankLabel
                    viewModelName = viewModel.rankLabel;
                }
                // Registering before reading means the next emission of rankLabel sets bit 0; when
                // the view model is null the local is null too, which drops the observer left from
                // an earlier view model.
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.rankLabel.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        // 0x32 is bits 1, 4 and 5. The score value becomes the text of scoreText.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.score
                    viewModelTitle = viewModel.score;
                }
                // Same step for score under index 1, so a score emission sets bit 1 alone and
                // reruns only this block and the scoreText write.
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.score.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // 0x34 is bits 2, 4 and 5. The avatar value is loaded into the avatar view.
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelDate = viewModel.avatar;
                }
                // Index 2 is avatar; its emissions rerun only the avatar load, not the text
                // writes.
                updateLiveDataRegistration(2, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.avatar.getValue()
                    viewModelDateGetValue = viewModelDate.getValue();
                }
        }
        // 0x38 is bits 3, 4 and 5. A null isCurrentUser unboxes to false, which gives transparent;
        // true gives md_blue_100. Both colours are resolved through mboundView0.
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCurrentUser
                    viewModelFollowed = viewModel.isCurrentUser;
                }
                // Index 3 is isCurrentUser; a null view model or LiveData leaves the boxed value
                // null.
                updateLiveDataRegistration(3, viewModelFollowed);


                if (viewModelFollowed != null) {
                    // read viewModel.isCurrentUser.getValue()
                    viewModelFollowedGetValue1 = viewModelFollowed.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isCurrentUser.getValue())
                viewModelFollowedGetValue = ViewDataBinding.safeUnbox(viewModelFollowedGetValue1);
            // Bits 6 and 7 go into the local dirtyFlags only and never reach mDirtyFlags.
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelFollowedGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.isCurrentUser.getValue()) ? @color/md_blue_100 : @android:color/transparent
                viewModelFollowedGetValueAndroidColorTransparentAndroidColorWhite = ((viewModelFollowedGetValue) ? (getColorFromResource(mboundView0, R.color.md_blue_100)) : (getColorFromResource(mboundView0, android.R.color.transparent)));
        }
    }
    // Worked case: after only isCurrentUser emits, dirtyFlags is 0x8, so masking with 0x34, 0x31
    // and 0x32 gives zero and only the background below is written; the other views keep what they
    // show.
    if ((dirtyFlags & 0x34L) != 0) {

        // Runs with a null string when there is no view model or avatar value, as the locals start
        // null.
        com.bradevan.hoingu.util.ViewHelper.loadAvatar(this.avatar, viewModelDateGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The colour int is converted to a drawable and set as the root background. A transparent
        // colour leaves the row unshaded.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(viewModelFollowedGetValueAndroidColorTransparentAndroidColorWhite));
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // nameText shows rankLabel and scoreText, below, shows score; each gets null text when its
        // value is missing.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, viewModelTitleGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.rankLabel
      flag 1 (0x2L): viewModel.score
      flag 2 (0x4L): viewModel.avatar
      flag 3 (0x8L): viewModel.isCurrentUser
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
      flag 6 (0x40L): ViewDataBinding.safeUnbox(viewModel.isCurrentUser.getValue()) is false
      flag 7 (0x80L): ViewDataBinding.safeUnbox(viewModel.isCurrentUser.getValue()) is true
    flag mapping end*/
}
