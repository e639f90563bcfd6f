/*
 * Binds the other-user screen to an OtherUserViewModel. The liked LiveData picks the like card's
 * highlight and the like text and its colour, and the model's like and back handlers go to the
 * like layout and the toolbar. The class also owns an included user-info binding: it passes that
 * binding the same view model and lifecycle owner, forwards invalidation and pending-work checks
 * to it, and runs its bindings at the end of each pass. Changes set bits in dirtyFlags under a
 * lock, and executeBindings captures and clears them.
 */
package com.bradevan.hoingu.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.OtherUserViewModel;

/**
 * Bits of dirtyFlags: 0x1 liked changed, 0x2 view model replaced, 0x4 full rebind. The liked
 * block runs on any of them (0x7). Listeners and the included layout's view model update only on
 * 0x6.
 */
public class OtherUserBinding extends AbstractOtherUserBinding {

    /**
     * The view in slot 2 (likeLayout) contains the item_other_user_info layout, whose binding
     * lands in slot 6 of a 10-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(
                2,
                new String[]{"item_other_user_info"},
                new int[]{6},
                new int[]{R.layout.item_other_user_info});
        // Slots 7 to 9 are filled by view id.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv, 7);
        viewIds.put(R.id.emptyPlaceholder, 8);
        viewIds.put(R.id.recyclerView, 9);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final LinearLayout likeLayout;
    private final ItemOtherUserInfoBinding includedLayout;
    private final CardView likeCard;
    /**
     * Both listeners are created on the first pass that has a view model, then reused and
     * re-pointed through setValue.
     */
    private LikeClickListener likeClickListener;
    private BackClickListener backClickListener;

    /**
     * 10 is the length of the bindings array, slots 0 to 9.
     */
    public OtherUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private OtherUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, liked at local id 0. The base likeButton is slot 4, and the root
        // view is rootLayout in slot 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[5]
                , (Toolbar) bindings[1]
        );
        this.likeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.likeLayout = (LinearLayout) bindings[2];
        this.likeLayout.setTag(null);
        // The included layout's binding. setContainedBinding registers it as a child of this
        // binding.
        this.includedLayout = (ItemOtherUserInfoBinding) bindings[6];
        setContainedBinding(this.includedLayout);
        this.likeCard = (CardView) bindings[3];
        this.likeCard.setTag(null);
        this.likeText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * A fieldId of 0 sets 0x1 and returns true; any other id is ignored.
     */
    private boolean onChangeIsLiked(android.arch.lifecycle.MutableLiveData<Boolean> isLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 0x2 lies in both 0x7 and 0x6, so a new model refreshes the liked views, both listeners and
     * the included layout's model.
     */
    public void setOtherUserViewModel(OtherUserViewModel otherUserViewModel) {
        this.viewModel = otherUserViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the id of the layout's view model variable
        boolean variableSet = true;
        if (4 == variableId) {
            setOtherUserViewModel((OtherUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLiked((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are captured and zeroed under the lock, so changes arriving mid-pass wait for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnLikeClickAndroidViewViewOnClickListener = null;
        String viewModelIsLikedBooleanTrueLikedThisUserLikeTextAndroidStringLikedThisUserLikeThisUser = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelIsLiked = null;
        android.view.View.OnClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        OtherUserViewModel viewModel = this.viewModel;
        boolean viewModelIsLikedGet = false;

        // Example: liked changing sets only 0x1. This block runs but the 0x6 block does not, so
        // the listeners and the included layout's model stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null model both listeners stay null, which clears the like and back
                // handlers below.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onLikeClick
                            viewModelOnLikeClickAndroidViewViewOnClickListener = (((likeClickListener == null) ? (likeClickListener = new LikeClickListener()) : likeClickListener).setValue(viewModel));
                            // read viewModel::onBackClick
                            viewModelOnBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).setValue(viewModel));
                        }
                }

                // liked is read on every pass, including one caused only by its own change.
                if (viewModel != null) {
                    // read viewModel.liked
                    viewModelIsLiked = viewModel.liked;
                }
                // A null LiveData, from a missing model, drops the earlier observer at id 0.
                updateLiveDataRegistration(0, viewModelIsLiked);


                // read viewModel.liked value, null counts as false
                viewModelIsLikedGet = ViewDataBinding.safeUnbox(viewModelIsLiked != null ? viewModelIsLiked.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLikedGet)
                    {
                        dirtyFlags |= 0x10L;
                }
                else
                    {
                        dirtyFlags |= 0x8L;
                }
            }


                // Example: liked true gives R.string.liked_this_user, while false or null gives
                // R.string.like_this_user. The string is read through likeText's resources.
                viewModelIsLikedBooleanTrueLikedThisUserLikeTextAndroidStringLikedThisUserLikeThisUser = ((viewModelIsLikedGet) ? likeText.getResources().getString(R.string.liked_this_user) : likeText.getResources().getString(R.string.like_this_user));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Clicks on likeButton (slot 4) trigger a like, and clicks on the toolbar go back. The
            // included layout gets the same view model.
            this.likeButton.setOnClickListener(viewModelOnLikeClickAndroidViewViewOnClickListener);
            this.includedLayout.setViewModel(viewModel);
            this.toolbar.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The highlight and the white text follow the same boolean, so the card and its text
            // change together.
            ViewHelper.setCardHighlight(this.likeCard, viewModelIsLikedGet);
            TextViewBindingAdapter.setText(this.likeText, viewModelIsLikedBooleanTrueLikedThisUserLikeTextAndroidStringLikedThisUserLikeThisUser);
            ViewHelper.setWhiteText(this.likeText, viewModelIsLikedGet);
        }
        // Runs on every pass, whatever the local flags are, so the included layout also applies
        // its own pending changes.
        executeBindingsOn(includedLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards clicks to onLikeClick. setValue returns null for a null model, so the result can be
     * passed straight to setOnClickListener and clear the handler.
     */
    public static class LikeClickListener implements android.view.View.OnClickListener {
        private OtherUserViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onLikeClick(arg0);
        }

        public LikeClickListener setValue(OtherUserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks to onBackClick, with the same null rule as LikeClickListener.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        private OtherUserViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
        }

        public BackClickListener setValue(OtherUserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
