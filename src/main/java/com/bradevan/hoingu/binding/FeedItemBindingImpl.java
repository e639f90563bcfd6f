/*
 * Binds the item layout to a FeedAdapter.FeedViewHolder using a bit set of dirty flags.
 * setViewModel and invalidateAll set bits and request a rebind, while each of the seven observed
 * LiveData fields sets its own bit through onFieldChange when its value changes. executeBindings
 * then takes and clears the bits under the object lock and reads only the inputs whose bits are
 * set. It re-registers observers for those inputs and pushes the values into views through the
 * standard binding adapters and ViewHelper methods. The flag mapping comment at the end lists
 * which bit stands for which input.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.BR;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.view.adapter.FeedAdapter;

public class FeedItemBindingImpl extends FeedItemBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to fixed slots in the bindings array, starting at 7; slots 0 to 6 hold the views
   * that receive bound values, whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, R.id.btnReport lands in slot 8, which the constructor casts to the ImageButton
    // passed as reportButton.
    sViewsWithIds.put(R.id.layoutTop, 7);
    sViewsWithIds.put(R.id.btnReport, 8);
    sViewsWithIds.put(R.id.layoutContent, 9);
    sViewsWithIds.put(R.id.layoutBot, 10);
    sViewsWithIds.put(R.id.btnLike, 11);
    sViewsWithIds.put(R.id.btnComment, 12);
    sViewsWithIds.put(R.id.iv, 13);
    sViewsWithIds.put(R.id.textView3, 14);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll immediately replaces it with 0x100,
   * the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root CardView in slot 0, kept here because the base class has no field for it.
   */
  private final android.support.v7.widget.CardView mboundView0;

  public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 15 views, slots 0 to 14, before the private constructor casts
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of LiveData local fields, ids 0 to 6, matched by the switch in
    // onFieldChange. Slot 12 becomes commentButton, 11 likeButton, 13 imageView, 10 layoutBottom
    // and 14 footerText.
    super(bindingComponent, root, 7
        , (android.support.constraint.ConstraintLayout) bindings[12]
        , (android.support.constraint.ConstraintLayout) bindings[11]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.support.constraint.ConstraintLayout) bindings[9]
        , (android.support.constraint.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.support.v7.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags of the views in slots 0 to 6 once they have been mapped.
    this.likeIcon.setTag(null);
    this.shareIcon.setTag(null);
    this.avatar.setTag(null);
    this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    this.contentText.setTag(null);
    // setRootTag links the root view to this binding; invalidateAll then schedules the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x100 is enough: every read and apply mask in executeBindings includes that
        // bit, so all seven values are re-read and applied.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x100 from invalidateAll, means executeBindings still has work
      // to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the same id setViewModel notifies; any other id returns false so the caller
    // knows the variable was not consumed.
    if (2 == variableId) {
      setViewModel((FeedAdapter.FeedViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedAdapter.FeedViewHolder ViewModel) {
    // Bit 0x80 is part of every mask in executeBindings, so a new holder, or null, forces all its
    // LiveData fields to be re-read and re-observed.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // Notifies property 2 and schedules executeBindings rather than binding on this call.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 bgColor,
    // 1 userName, 2 avatar, 3 content, 4 likeCount, 5 image, 6 liked; the handlers below are keyed
    // by that index. Returning true marks the binding dirty.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLikes((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelTitle((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelAuthor((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelTime((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelContent((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 5 :
            return onChangeViewModelAvatar((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeViewModelLiked((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Local field 0, bgColor: a whole-value change (BR._all) sets bit 0x1 and returns true; any
   * other field id is ignored.
   */
  private boolean onChangeViewModelLikes(android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelLikes, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 1, userName, follows the same pattern with bit 0x2.
   */
  private boolean onChangeViewModelTitle(android.arch.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 2, avatar, sets bit 0x4.
   */
  private boolean onChangeViewModelAuthor(android.arch.lifecycle.LiveData<java.lang.String> ViewModelAuthor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 3, content, sets bit 0x8.
   */
  private boolean onChangeViewModelTime(android.arch.lifecycle.LiveData<java.lang.String> ViewModelTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 4, likeCount, sets bit 0x10.
   */
  private boolean onChangeViewModelContent(android.arch.lifecycle.LiveData<java.lang.String> ViewModelContent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 5, image, sets bit 0x20.
   */
  private boolean onChangeViewModelAvatar(android.arch.lifecycle.LiveData<java.lang.String> ViewModelAvatar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 6, liked, sets bit 0x40.
   */
  private boolean onChangeViewModelLiked(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelLiked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change that arrives mid-bind sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views get when viewModel or a LiveData is null: null text,
    // false, 0 and 0f.
    java.lang.String viewModelAuthorGetValue = null;
    boolean viewModelLikedGetValue = false;
    FeedAdapter.FeedViewHolder viewModel = this.viewModel;
    android.graphics.drawable.Drawable viewModelLikedGetValueViewModelLikedViewModelLikedViewModelLikedJavaLangObjectIconLike = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelLikes = null;
    float viewModelImageGetValueJavaLangObjectNull250Float = 0f;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelLiked = null;
    java.lang.String viewModelTimeGetValue = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelImage = null;
    boolean viewModelTimeGetValueJavaLangObjectNull = false;
    int viewModelTimeGetValueJavaLangObjectNull8 = 0;
    java.lang.String viewModelLikesGetValue = null;
    java.lang.String viewModelImageGetValue = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelTime = null;
    java.lang.Boolean viewModelLikedGetValue1 = null;
    java.lang.String viewModelTitleGetValue = null;
    int viewModelBgColorGetValueJavaLangObjectNull255 = 0;
    boolean viewModelImageGetValueJavaLangObjectNull = false;
    int viewModelImageGetValueJavaLangObjectNull8 = 0;
    android.arch.lifecycle.LiveData<java.lang.Integer> viewModelBgColor = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelAuthor = null;
    java.lang.Integer viewModelBgColorGetValue = null;

    // 0x1ff covers bits 0 to 8, every input; with none of them set, nothing is read.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Each block runs when its own LiveData bit, the view-model bit 0x80 or the invalidate bit
        // 0x100 is set; here 0x181 is 0x100 | 0x80 | 0x1.
        if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bgColor
                    viewModelBgColor = viewModel.bgColor;
                }
                // Runs even when viewModelBgColor is null, so swapping or clearing the holder
                // replaces the observer on local field 0 instead of keeping the old LiveData.
                updateLiveDataRegistration(0, viewModelBgColor);


                if (viewModelBgColor != null) {
                    // read viewModel.bgColor.getValue()
                    viewModelBgColorGetValue = viewModelBgColor.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.bgColor.getValue())
                viewModelBgColorGetValueJavaLangObjectNull255 = ViewDataBinding.safeUnbox(viewModelBgColorGetValue);
            }
        if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelTitle = viewModel.userName;
                }
                // userName is observed as local field 1; its text later goes into contentText.
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.userName.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAuthor = viewModel.avatar;
                }
                // avatar is observed as local field 2; its value goes to ViewHelper.loadAvatar for
                // the avatar view.
                updateLiveDataRegistration(2, viewModelAuthor);


                if (viewModelAuthor != null) {
                    // read viewModel.avatar.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelTime = viewModel.content;
                }
                // content is observed as local field 3; timeText shows it.
                updateLiveDataRegistration(3, viewModelTime);


                // A null content, or no holder at all, leaves the value null, which sets timeText
                // to View.GONE (8); any other value gives View.VISIBLE (0).
                if (viewModelTime != null) {
                    // read viewModel.content.getValue()
                    viewModelTimeGetValue = viewModelTime.getValue();
                }


                // read (viewModel.content.getValue()) == (null)
                viewModelTimeGetValueJavaLangObjectNull = (viewModelTimeGetValue) == (null);
            if((dirtyFlags & 0x188L) != 0) {
                if(viewModelTimeGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read ((viewModel.content.getValue()) == (null)) ? (8) : (0)
                viewModelTimeGetValueJavaLangObjectNull8 = ((viewModelTimeGetValueJavaLangObjectNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.likeCount
                    viewModelLikes = viewModel.likeCount;
                }
                // likeCount is observed as local field 4; its value becomes the text of titleText.
                updateLiveDataRegistration(4, viewModelLikes);


                if (viewModelLikes != null) {
                    // read viewModel.likeCount.getValue()
                    viewModelLikesGetValue = viewModelLikes.getValue();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }
                // image is observed as local field 5.
                updateLiveDataRegistration(5, viewModelImage);


                // Null image: shareIcon is GONE and timeText's height comes from R.dimen.dp250.
                // Non-null image: shareIcon is visible and the height comes from R.dimen.dp0. Both
                // dimensions are read through timeText's resources.
                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageGetValue = viewModelImage.getValue();
                }


                // read (viewModel.image.getValue()) == (null)
                viewModelImageGetValueJavaLangObjectNull = (viewModelImageGetValue) == (null);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelImageGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // read ((viewModel.image.getValue()) == (null)) ? (@dimen/dp250) : (@dimen/dp0)
            viewModelImageGetValueJavaLangObjectNull250Float = ((viewModelImageGetValueJavaLangObjectNull) ? (timeText.getResources().getDimension(R.dimen.dp250)) : (timeText.getResources().getDimension(R.dimen.dp0)));
                // read ((viewModel.image.getValue()) == (null)) ? (8) : (0)
                viewModelImageGetValueJavaLangObjectNull8 = ((viewModelImageGetValueJavaLangObjectNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liked
                    viewModelLiked = viewModel.liked;
                }
                // liked is observed as local field 6.
                updateLiveDataRegistration(6, viewModelLiked);


                // A null liked unboxes to false, so the item shows ic_like rather than
                // ic_like_selected.
                if (viewModelLiked != null) {
                    // read viewModel.liked.getValue()
                    viewModelLikedGetValue1 = viewModelLiked.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.liked.getValue())
                viewModelLikedGetValue = ViewDataBinding.safeUnbox(viewModelLikedGetValue1);


                // read ViewDataBinding.safeUnbox(viewModel.liked.getValue())
                viewModelLikedGetValue = ViewDataBinding.safeUnbox(viewModelLikedGetValue1);
            if((dirtyFlags & 0x1c0L) != 0) {
                if(viewModelLikedGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.liked.getValue()) ? @drawable/ic_like_selected : @drawable/ic_like
                viewModelLikedGetValueViewModelLikedViewModelLikedViewModelLikedJavaLangObjectIconLike = ((viewModelLikedGetValue) ? (getDrawableFromResource(likeIcon, R.drawable.ic_like_selected)) : (getDrawableFromResource(likeIcon, R.drawable.ic_like)));
        }
    }
    // The liked state drives three outputs: the ic_like or ic_like_selected drawable on likeIcon,
    // its tint, and the highlight on titleText.
    if ((dirtyFlags & 0x1c0L) != 0) {

        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, viewModelLikedGetValueViewModelLikedViewModelLikedViewModelLikedJavaLangObjectIconLike);
        com.bradevan.hoingu.util.ViewHelper.tintImage(this.likeIcon, viewModelLikedGetValue);
        com.bradevan.hoingu.util.ViewHelper.setTextHighlight(this.titleText, viewModelLikedGetValue);
    }
    // The image value drives both the visibility and the loaded image of shareIcon, and both the
    // text size and the height of timeText.
    if ((dirtyFlags & 0x1a0L) != 0) {

        this.shareIcon.setVisibility(viewModelImageGetValueJavaLangObjectNull8);
        com.bradevan.hoingu.util.ViewHelper.loadAvatar(this.shareIcon, viewModelImageGetValue);
        com.bradevan.hoingu.util.ViewHelper.fitTextSize(this.timeText, viewModelImageGetValue);
        com.bradevan.hoingu.util.ViewHelper.setViewHeight(this.timeText, viewModelImageGetValueJavaLangObjectNull250Float);
    }
    // The avatar value is handed to loadAvatar as it is, including null.
    if ((dirtyFlags & 0x184L) != 0) {

        com.bradevan.hoingu.util.ViewHelper.loadAvatar(this.avatar, viewModelAuthorGetValue);
    }
    // The likeCount text goes into titleText, the same view the liked block highlights.
    if ((dirtyFlags & 0x190L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLikesGetValue);
    }
    // Text and visibility are set together, so a null content clears the text and hides the view
    // in one pass.
    if ((dirtyFlags & 0x188L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGetValue);
        this.timeText.setVisibility(viewModelTimeGetValueJavaLangObjectNull8);
    }
    // Both calls get the unboxed color, which is 0 when bgColor or its value is null.
    if ((dirtyFlags & 0x181L) != 0) {

        com.bradevan.hoingu.util.ViewHelper.setBackgroundOrDefault(this.timeText, viewModelBgColorGetValueJavaLangObjectNull255);
        com.bradevan.hoingu.util.ViewHelper.setContrastTextColor(this.timeText, viewModelBgColorGetValueJavaLangObjectNull255);
    }
    // The userName text is shown in contentText.
    if ((dirtyFlags & 0x182L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelTitleGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.bgColor
      flag 1 (0x2L): viewModel.userName
      flag 2 (0x4L): viewModel.avatar
      flag 3 (0x8L): viewModel.content
      flag 4 (0x10L): viewModel.likeCount
      flag 5 (0x20L): viewModel.image
      flag 6 (0x40L): viewModel.liked
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): null
      flag 9 (0x200L): viewModel.liked.getValue() is false
      flag 10 (0x400L): viewModel.liked.getValue() is true
      flag 11 (0x800L): viewModel.image.getValue() != null
      flag 12 (0x1000L): viewModel.image.getValue() == null
      flag 13 (0x2000L): viewModel.image.getValue() != null
      flag 14 (0x4000L): viewModel.image.getValue() == null
      flag 15 (0x8000L): viewModel.content.getValue() != null
      flag 16 (0x10000L): viewModel.content.getValue() == null
    flag mapping end*/
}
