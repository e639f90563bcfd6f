/*
 * Binds the add-feed screen to an AddFeedViewModel in both directions. Setting the model, or a
 * change in one of seven observed LiveData fields, sets bits in mDirtyFlags and asks for a pass.
 * In that pass executeBindings takes the bits, re-registers and reads the dirty fields, and
 * updates only the views tied to them. Whether an image is present decides most of the layout: the
 * cancel button's text and listener, the colour button, the input height and the image views. Text
 * edits and the switch flow back through the two inverse listeners, and small holder classes
 * forward clicks to the current model.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.viewmodel.AddFeedViewModel;
import com.bradevan.hoingu.util.ViewHelper;

/**
 * The views passed to super, and the viewModel field read throughout, belong to AddFeedBinding.
 * This class adds the three private views, the listener holders and the dirty-bit bookkeeping.
 */
public class AddFeedBindingImpl extends AddFeedBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings resolves only the
     * tags and the ids in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to slots 11 and 12 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvSensitive, 11);
        sViewsWithIds.put(R.id.linearLayout2, 12);
    }
    // views
    private final android.support.constraint.ConstraintLayout mRootView;
    /**
     * These views are used only here and come from slots 10, 4 and 5 in the constructor.
     * mPreviewContainer and mLinearContainer are only shown or hidden, while mRemoveButton also
     * gets the remove listener.
     */
    private final android.widget.FrameLayout mPreviewContainer;
    private final android.widget.ImageButton mRemoveButton;
    private final android.widget.LinearLayout mLinearContainer;
    // cached click listeners
    private PickColorClickListener mPickColorListener;
    private SubmitClickListener mSubmitListener;
    private NavigateUpClickListener mNavigateUpListener;
    private RemoveImageClickListener mRemoveImageListener;
    /**
     * Unlike the other four, this holder is built only in the step after the batch, when bit
     * 0x1000 says there is no image.
     */
    private SelectImageClickListener mSelectImageListener;
    /**
     * Edits in contentInput go back to viewModel.postContent. With no view model or a null field,
     * the edit is dropped without error.
     */
    private InverseBindingListener mTitleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postContent
            String postContentGet = TextViewBindingAdapter.getTextString(contentInput);
            // localize variables for thread safety
            // viewModel
            com.bradevan.hoingu.viewmodel.AddFeedViewModel viewModel = AddFeedBindingImpl.this.viewModel;
            // viewModel.postContent != null
            boolean viewModelPostContentJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.postContent
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelPostContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPostContent = viewModel.postContent;

                viewModelPostContentJavaLangObjectNull = (viewModelPostContent) != (null);
                if (viewModelPostContentJavaLangObjectNull) {

                    // If slot 2 is registered on this field, the write comes back through
                    // onChangePostContent as 0x4, and the next pass sets the same text into
                    // contentInput.
                    viewModelPostContent.setValue(((java.lang.String) (postContentGet)));
                }
            }
        }
    };
    /**
     * The switch's checked state goes back to viewModel.sensitive. It is dropped when viewModel or
     * that field is null.
     */
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sensitive
            boolean visibilitySwitchChecked = visibilitySwitch.isChecked();
            // localize variables for thread safety
            // viewModel
            com.bradevan.hoingu.viewmodel.AddFeedViewModel viewModel = AddFeedBindingImpl.this.viewModel;
            // viewModel.sensitive != null
            boolean viewModelSensitiveJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sensitive
            android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSensitive = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSensitive = viewModel.sensitive;

                viewModelSensitiveJavaLangObjectNull = (viewModelSensitive) != (null);
                if (viewModelSensitiveJavaLangObjectNull) {

                    // In the same way, the value returns through slot 3 and bit 0x8 to setChecked,
                    // which receives the state the switch already has.
                    viewModelSensitive.setValue(((boolean) (visibilitySwitchChecked)));
                }
            }
        }
    };
    // bits 0x1..0x40: observed LiveData fields, 0x80: view model, 0x100: rebind all
    private long mDirtyFlags = -1L;

    /**
     * The constructor is split because super must be called first, yet its arguments already need
     * the typed views, so mapBindings has to run inside the this(...) call.
     */
    public AddFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots hold indexes 0..12. Slots 11 and 12 come from sViewsWithIds, and the rest come
        // from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at its slot in the layout. Slots 4, 5 and 10 are not
     * passed up and are kept in fields of this class instead.
     */
    private AddFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed field slots, matching localFieldId 0..6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.support.v7.widget.SwitchCompat) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags that mapBindings matched on. tvSensitive and linearLayout2, in
        // slots 11 and 12, were found by id and are not touched.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.colorButton.setTag(null);
        this.contentInput.setTag(null);
        this.addImage.setTag(null);
        this.mRootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mPreviewContainer = (android.widget.FrameLayout) bindings[10];
        this.mPreviewContainer.setTag(null);
        this.mRemoveButton = (android.widget.ImageButton) bindings[4];
        this.mRemoveButton.setTag(null);
        this.mLinearContainer = (android.widget.LinearLayout) bindings[5];
        this.mLinearContainer.setTag(null);
        this.visibilitySwitch.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x100 alone matches every mask in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        // Only asks for a pass; executeBindings runs later, and the views change then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only once executeBindings has cleared the flags and no field or model change has
        // set a bit since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and it is routed to setViewModel. Any other id returns
        // false, so the caller knows the value was not applied.
        if (4 == variableId) {
            // The cast throws ClassCastException for any other type. Null is accepted and passed
            // on as a missing model.
            setViewModel((com.bradevan.hoingu.viewmodel.AddFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. The next pass then unregisters every slot, removes the click
     * listeners and shows the no-image layout, with null text and both containers hidden.
     */
    public void setViewModel(com.bradevan.hoingu.viewmodel.AddFeedViewModel viewModel) {
        // The field is written before the dirty bit is set, so the pass triggered by 0x80 reads
        // the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Reports variable id 4, the same id setVariable accepts, to any property-change
        // callbacks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. An unknown slot returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeImage((android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePostContent((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSensitive((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUseSensitive((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBgColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeTextColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1, and other field ids are ignored.
     * The other onChange methods follow the same pattern with bits 0x2 to 0x40.
     */
    private boolean onChangeImage(android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> imageLiveData, int fieldId) {
        // Bit 0x1 alone reruns the whole image block and the choice of listener for the cancel
        // button.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the loading block, which sets the visibility of mPreviewContainer.
     */
    private boolean onChangeLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> loadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 rewrites the text of contentInput.
     */
    private boolean onChangePostContent(android.arch.lifecycle.MutableLiveData<java.lang.String> postContentLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 updates the checked state of the switch.
     */
    private boolean onChangeSensitive(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> sensitiveLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 shows or hides mLinearContainer.
     */
    private boolean onChangeUseSensitive(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> useSensitiveLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 reapplies the background of contentInput.
     */
    private boolean onChangeBgColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> bgColorLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 reapplies the text colour of contentInput.
     */
    private boolean onChangeTextColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> textColorLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in three phases. It collects values for the dirty fields into locals, settles the
     * cancel button's listener from the branch bits, and then writes each view only if its mask is
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A field change that arrives while the views are
            // being updated then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every block in this pass sees one model, even if
        // setViewModel runs meanwhile.
        com.bradevan.hoingu.viewmodel.AddFeedViewModel viewModel = this.viewModel;
        // These defaults matter only when a block is skipped. Each view write below tests the same
        // mask as the block that fills its value, so a default is never written in place of a real
        // value.
        Bitmap viewModelImageGet = null;
        boolean viewModelImageNull = false;
        java.lang.String cancelButtonText = null;
        float contentInputHeight = 0f;
        int colorButtonVisibility = 0;
        PickColorClickListener viewModelPickColorListener = null;
        SubmitClickListener viewModelSubmitListener = null;
        NavigateUpClickListener viewModelNavigateUpListener = null;
        java.lang.String viewModelPostContentGet = null;
        int viewModelTextColorGet = 0;
        int imageVisibility = 0;
        boolean viewModelSensitiveGet = false;
        int linearContainerVisibility = 0;
        int previewContainerVisibility = 0;
        RemoveImageClickListener viewModelRemoveImageListener = null;
        int viewModelBgColorGet = 0;

        // 0x1ff covers the seven field bits, the view model bit and the full-rebind bit. Branch
        // bits from 0x200 up are only set on the local copy below, so they never trigger this
        // check.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask pairs a field bit with 0x80 and 0x100, so a new view model or a full
            // rebind re-reads every field. For example, setViewModel sets 0x80, and 0x80 & 0x181
            // is nonzero, so this image block runs.
            if ((dirtyFlags & 0x181L) != 0) {
                // viewModel.image
                android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> viewModelImage = null;
                // With no model the image field stays null, which is treated the same as having no
                // image.
                if (viewModel != null) {
                    viewModelImage = viewModel.image;
                }
                // Re-registers slot 0 on the current image field, so a replaced view model's field
                // no longer marks this binding dirty. A null field leaves the slot unregistered.
                updateLiveDataRegistration(0, viewModelImage);
                if (viewModelImage != null) {
                    viewModelImageGet = viewModelImage.getValue();
                }
                // A missing field and a field holding null both count as no image, so both give
                // the add-image layout.
                viewModelImageNull = viewModelImageGet == null;
                if ((dirtyFlags & 0x181L) != 0) {
                    // remember which branch of the image-dependent expressions is taken
                    if (viewModelImageNull) {
                        // These branch bits exist only in the local dirtyFlags and are never
                        // stored back into mDirtyFlags. Of them, only 0x800 and 0x1000 are read
                        // after the batch, to pick the cancel button listener.
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x40000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x20000L | 0x200000L;
                    }
                }
                // INVISIBLE keeps the colour button's layout space while an image is shown; it is
                // only visible when there is no image.
                colorButtonVisibility = viewModelImageNull ? View.VISIBLE : View.INVISIBLE;
                // The text is add_img or remove_img, and the listener chosen after the batch
                // carries out the matching action.
                cancelButtonText = viewModelImageNull
                        ? this.cancelButton.getResources().getString(R.string.add_img)
                        : this.cancelButton.getResources().getString(R.string.remove_img);
                // Without an image the input takes the dp250 dimension, and with one it takes dp0.
                contentInputHeight = viewModelImageNull
                        ? this.contentInput.getResources().getDimension(R.dimen.dp250)
                        : this.contentInput.getResources().getDimension(R.dimen.dp0);
                // GONE removes addImage and the remove button from layout entirely, unlike the
                // INVISIBLE used for the colour button.
                imageVisibility = viewModelImageNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // viewModel.loading
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Slot 1 has to match case 1 in onFieldChange, which casts to
                // MutableLiveData<Boolean> and sets 0x2. The same pairing holds for slot 0 and for
                // slots 2 to 6.
                updateLiveDataRegistration(1, viewModelLoading);
                // A null field or a null value unboxes to false, which hides the preview
                // container.
                boolean viewModelLoadingGet = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelLoadingGet ? 0x100000L : 0x80000L;
                }
                previewContainerVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }
            // With a null view model these locals stay null, and the 0x180 block below then
            // detaches the listeners from their views.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // Each listener object is created once and retargeted through setValue on later
                // view model changes.
                if (mPickColorListener == null) {
                    mPickColorListener = new PickColorClickListener();
                }
                // setValue would return null for a null model, but this block is guarded by
                // viewModel != null, so the local always gets the holder.
                viewModelPickColorListener = mPickColorListener.setValue(viewModel);
                if (mSubmitListener == null) {
                    mSubmitListener = new SubmitClickListener();
                }
                viewModelSubmitListener = mSubmitListener.setValue(viewModel);
                if (mNavigateUpListener == null) {
                    mNavigateUpListener = new NavigateUpClickListener();
                }
                viewModelNavigateUpListener = mNavigateUpListener.setValue(viewModel);
                if (mRemoveImageListener == null) {
                    mRemoveImageListener = new RemoveImageClickListener();
                }
                viewModelRemoveImageListener = mRemoveImageListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // viewModel.postContent
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelPostContent = null;
                if (viewModel != null) {
                    viewModelPostContent = viewModel.postContent;
                }
                updateLiveDataRegistration(2, viewModelPostContent);
                if (viewModelPostContent != null) {
                    // A null value is passed to setText unchanged.
                    viewModelPostContentGet = viewModelPostContent.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // viewModel.sensitive
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSensitive = null;
                if (viewModel != null) {
                    viewModelSensitive = viewModel.sensitive;
                }
                updateLiveDataRegistration(3, viewModelSensitive);
                // A null field or value unboxes to false, which leaves the switch unchecked.
                viewModelSensitiveGet = safeUnbox(viewModelSensitive != null ? viewModelSensitive.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // viewModel.useSensitive
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseSensitive = null;
                if (viewModel != null) {
                    viewModelUseSensitive = viewModel.useSensitive;
                }
                updateLiveDataRegistration(4, viewModelUseSensitive);
                boolean viewModelUseSensitiveGet = safeUnbox(viewModelUseSensitive != null ? viewModelUseSensitive.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    dirtyFlags |= viewModelUseSensitiveGet ? 0x10000L : 0x8000L;
                }
                // A false or null value gives GONE, which removes mLinearContainer from the
                // layout.
                linearContainerVisibility = viewModelUseSensitiveGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // viewModel.bgColor
                android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelBgColor = null;
                if (viewModel != null) {
                    viewModelBgColor = viewModel.bgColor;
                }
                updateLiveDataRegistration(5, viewModelBgColor);
                // A null field or a null value gives 0, which is passed on to
                // setBackgroundOrDefault.
                viewModelBgColorGet = safeUnbox(viewModelBgColor != null ? viewModelBgColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // viewModel.textColor
                android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.textColor;
                }
                updateLiveDataRegistration(6, viewModelTextColor);
                // A null field or a null value gives 0, which is what setInputTextColor then
                // receives.
                viewModelTextColorGet = safeUnbox(viewModelTextColor != null ? viewModelTextColor.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0 && viewModel != null) {
            // Bit 0x800 means an image is present. When only the image changed, the 0x180 block
            // above was skipped and viewModelRemoveImageListener is still null, so the listener is
            // fetched here for the cancel button.
            if (mRemoveImageListener == null) {
                mRemoveImageListener = new RemoveImageClickListener();
            }
            viewModelRemoveImageListener = mRemoveImageListener.setValue(viewModel);
        }
        View.OnClickListener cancelButtonListener;
        // 0x1000 is set only when there is no image; the cancel button then opens image selection.
        if ((dirtyFlags & 0x1000L) != 0 && viewModel != null) {
            if (mSelectImageListener == null) {
                mSelectImageListener = new SelectImageClickListener();
            }
            cancelButtonListener = mSelectImageListener.setValue(viewModel);
        } else {
            // Null here covers two cases. If an image is present, the next step replaces it; if
            // the model is null, the cancel button is left without a listener.
            cancelButtonListener = null;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // with an image the button removes it, without one it selects one
            if (!viewModelImageNull) {
                cancelButtonListener = viewModelRemoveImageListener;
            }
        } else {
            // cancelButtonListener is applied only inside the 0x181 block, so this null never
            // reaches the button.
            cancelButtonListener = null;
        }
        // The four model-wide listeners are set together whenever the model changes. With a null
        // model each of these views gets null and loses its listener.
        if ((dirtyFlags & 0x180L) != 0) {
            this.saveButton.setOnClickListener(viewModelSubmitListener);
            this.colorButton.setOnClickListener(viewModelPickColorListener);
            this.mRemoveButton.setOnClickListener(viewModelRemoveImageListener);
            this.toolbar.setOnClickListener(viewModelNavigateUpListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.cancelButton.setOnClickListener(cancelButtonListener);
            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
            this.colorButton.setVisibility(colorButtonVisibility);
            // getDimension has already turned dp250 or dp0 into pixels, and that float is the
            // value setViewHeight receives.
            ViewHelper.setViewHeight(this.contentInput, contentInputHeight);
            this.addImage.setVisibility(imageVisibility);
            // showBitmap receives null when there is no image.
            ViewHelper.showBitmap(this.addImage, viewModelImageGet);
            this.mRemoveButton.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.contentInput, viewModelPostContentGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewHelper.setInputTextColor(this.contentInput, viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewHelper.setBackgroundOrDefault((View) this.contentInput, viewModelBgColorGet);
        }
        // Attached only on a full rebind. Both inverse listeners read this.viewModel when a change
        // fires, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            // Null is passed for the three plain callbacks, so every text change goes only to
            // mTitleWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(this.contentInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mTitleWatcher);
            // Likewise, the switch reports checked changes only to mCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.visibilitySwitch, (CompoundButton.OnCheckedChangeListener) null, mCheckedListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mPreviewContainer.setVisibility(previewContainerVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mLinearContainer.setVisibility(linearContainerVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The adapter's setChecked skips the call when the switch already has that state, so
            // the value written by mCheckedListener does not bounce back and forth.
            CompoundButtonBindingAdapter.setChecked(this.visibilitySwitch, viewModelSensitiveGet);
        }
    }

    /**
     * Holds the current view model. setValue returns null for a null model, so no listener is
     * attached and onClick never runs with a null value.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.AddFeedViewModel value;
        /**
         * Returns this for a non-null model, so the caller can assign the model and attach the
         * listener in one step.
         */
        public SubmitClickListener setValue(com.bradevan.hoingu.viewmodel.AddFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    value.onSubmit(arg0);
        }
    }
    /**
     * Same contract as SubmitClickListener; only attached to the cancel button while no image is
     * present.
     */
    public static class SelectImageClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.AddFeedViewModel value;
        public SelectImageClickListener setValue(com.bradevan.hoingu.viewmodel.AddFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is cancelButton, the only view this holder is attached to.
            value.onSelectImage(arg0);
        }
    }
    /**
     * Same contract as SubmitClickListener; bound to the colour button and forwards to
     * onPickColor.
     */
    public static class PickColorClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.AddFeedViewModel value;
        public PickColorClickListener setValue(com.bradevan.hoingu.viewmodel.AddFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    // arg0 is colorButton.
                    value.onPickColor(arg0);
        }
    }
    /**
     * Same contract as SubmitClickListener; bound to the toolbar.
     */
    public static class NavigateUpClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.AddFeedViewModel value;
        public NavigateUpClickListener setValue(com.bradevan.hoingu.viewmodel.AddFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    // arg0 is the toolbar.
                    value.navigateUp(arg0);
        }
    }
    /**
     * Same contract as SubmitClickListener; shared by the remove button and, while an image is
     * shown, the cancel button.
     */
    public static class RemoveImageClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.AddFeedViewModel value;
        public RemoveImageClickListener setValue(com.bradevan.hoingu.viewmodel.AddFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    // arg0 is mRemoveButton or cancelButton, depending on which of them was
                    // clicked.
                    value.onClearImage(arg0);
        }
    }
}
