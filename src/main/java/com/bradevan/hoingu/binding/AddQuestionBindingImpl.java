/*
 * Keeps the add-question form and an AddQuestionViewModel in step in both directions.
 * setViewModel, and changes in ten observed LiveData fields, set bits in mDirtyFlags and ask for a
 * pass. In that pass executeBindings takes the bits, re-registers the dirty fields in slots 0 to
 * 9, reads their values and writes only the views those bits reach. Edits in the six text inputs
 * and the checkbox go back to the model through the inverse listeners, and four click holders
 * forward presses to it. The watchers are attached only on a full rebind, so the constructor's
 * invalidateAll is what connects the inputs to the model.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.AddQuestionViewModel;

/**
 * Binds the add-question layout to an AddQuestionViewModel. Dirty bits 0x1 to 0x200 map to
 * LiveData slots 0 to 9, so bit = 1 << slot; for example, slot 9 sets 0x200.
 */
public class AddQuestionBindingImpl extends AddQuestionBinding {

    /***********/
    // INCLUDES
    /***********/
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /*****************/
    // CHILD VIEWS ID
    /*****************/
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // guideline4 has an id but no binding expression. mapBindings stores it in slot 14, the
        // last of the 15 slots, which the constructor casts to Guideline.
        sViewsWithIds.put(R.id.guideline4, 14);
    }

    /**********/
    // DECLARE
    /**********/
    private CancelClickListener mCancelClickListener;
    /**
     * Like mCancelClickListener, these holders stay null until a pass with a non-null model builds
     * them, and afterwards they are only retargeted. mCancelClickListener is attached to both
     * cancelButton and toolbar.
     */
    private PickImageClickListener mPickImageClickListener;
    private PickTagClickListener mPickTagClickListener;
    private SubmitClickListener mSubmitClickListener;


    /**
     * Split in two because the superclass call has to come first yet already needs the typed
     * views, so mapBindings runs inside the this(...) argument.
     */
    public AddQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, slots 0 to 14. Slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 14 hold, in order, toolbar, questionInput, pickImageButton, the optionA to
     * optionD inputs, explanationInput, pickTagButton, anonymousHint, anonymousCheckBox,
     * cancelButton, submitButton and guideline4. The arguments below pick them in the superclass's
     * parameter order.
     */
    private AddQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed LiveData slots, ids 0 to 9. Each cast must match the view
        // type at that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 10
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[13]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[2]
                , (android.support.constraint.Guideline) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.support.v7.widget.SwitchCompat) bindings[11]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[10]);
        // Clears the tags mapBindings used to find each bound view.
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.optionAInput.setTag(null);
        this.optionBInput.setTag(null);
        this.optionCInput.setTag(null);
        this.optionDInput.setTag(null);
        this.explanationInput.setTag(null);
        this.questionInput.setTag(null);
        // guideline4 is not among these calls, because it was located through sViewsWithIds rather
        // than through a binding tag.
        this.pickImageButton.setTag(null);
        this.pickTagButton.setTag(null);
        // mRootView is a final field declared further down. Assigning it here is legal because the
        // instance initializers, including mDirtyFlags and the watcher fields, all run after super
        // returns and before this body.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.anonymousCheckBox.setTag(null);
        this.toolbar.setTag(null);
        this.anonymousHint.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Forces a full first pass. The text watchers and the checkbox listener are attached only
        // under 0x800, so without this they would never be set.
        invalidateAll();
    }


    // views
    private final ConstraintLayout mRootView;
    // values: one dirty bit per observed field, 0x400 for the view model, 0x800 for a full rebind
    private long mDirtyFlags = -1L;


    /**
     * Marks only the view-model bit. The views change later, in executeBindings.
     */
    public void setViewModel(AddQuestionViewModel viewModel) {
        // Stored before the bit is set, so the pass that this call requests reads the new model.
        this.viewModel = viewModel;
        // Synchronized like the snapshot in executeBindings, so the bit cannot be lost between
        // that read and its reset.
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not handled here.
        if (4 == variableId) {
            // A different type throws ClassCastException. Null is accepted, and the next pass then
            // sets null text, removes the click listeners, loads emoji 0 and hides the checkbox
            // and hint.
            setViewModel((AddQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Slots, as registered in executeBindings: 0 emoTrc, 1 optionC, 2 question, 3 optionB, 4
     * explanation, 5 sensitive, 6 useSensitive, 7 optionA, 8 optionD, 9 emoSau. The handler names
     * below do not follow this list.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIndex((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelBody((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTag((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelAnonymous((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return  onChangeViewModelHint((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return  onChangeViewModelError((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return  onChangeViewModelCategory((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is emoTrc, and its bit 0x1 reloads only the emoji on pickImageButton.
     */
    private boolean onChangeViewModelIndex(android.arch.lifecycle.MutableLiveData<Integer> killData, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the bit. Other ids return false, so no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is optionC, and bit 0x2 rewrites only optionCInput.
     */
    private boolean onChangeViewModelTitle(android.arch.lifecycle.MutableLiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is question, and bit 0x4 rewrites only questionInput.
     */
    private boolean onChangeViewModelSubtitle(android.arch.lifecycle.MutableLiveData<String> question, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is optionB, and bit 0x8 rewrites only optionBInput.
     */
    private boolean onChangeViewModelBody(android.arch.lifecycle.MutableLiveData<String> optionB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is explanation, and bit 0x10 rewrites only explanationInput.
     */
    private boolean onChangeViewModelTag(android.arch.lifecycle.MutableLiveData<String> error, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is sensitive, and bit 0x20 updates only the checked state of anonymousCheckBox.
     */
    private boolean onChangeViewModelAnonymous(android.arch.lifecycle.MutableLiveData<Boolean> anonymous, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is useSensitive, and bit 0x40 sets the visibility of both the checkbox and
     * anonymousHint.
     */
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is optionA, and bit 0x80 rewrites only optionAInput.
     */
    private boolean onChangeViewModelHint(android.arch.lifecycle.MutableLiveData<String> hint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is optionD, and bit 0x100 rewrites only optionDInput.
     */
    private boolean onChangeViewModelError(android.arch.lifecycle.MutableLiveData<String> optionD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is emoSau, and bit 0x200 reloads only the emoji on pickTagButton.
     */
    private boolean onChangeViewModelCategory(android.arch.lifecycle.MutableLiveData<Integer> emoSau, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    /*****************/
    // BIND && ATTACH
    /*****************/
    @Override
    protected void executeBindings() {
        // Every value is computed inside the 0xfff check before any view is touched, and the
        // writes come afterwards.
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during binding sets new
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // model variable
        AddQuestionViewModel viewModel = this.viewModel;
        // values
        boolean viewModelLoading = false;

        // Both indexes default to 0 and the strings to null. A value is written only when the
        // block that sets it has run, since each write below tests the same mask.
        int emoTrcIndex = 0;
        android.arch.lifecycle.MutableLiveData<Integer> killIndexInt;

        int emoSauIndex = 0;
        android.arch.lifecycle.MutableLiveData<Integer> categoryInt;

        android.view.View.OnClickListener cancelButtonOnClickListener = null;
        android.view.View.OnClickListener submitButtonOnClickListener = null;
        android.view.View.OnClickListener pickEmoTrcListener = null;
        android.view.View.OnClickListener pickEmoSauListener = null;
        java.lang.String optionAString = null;
        java.lang.String optionBString = null;
        java.lang.String optionCString = null;
        java.lang.String explanationString = null;
        java.lang.String questionString = null;
        java.lang.String optionDString = null;
        android.arch.lifecycle.MutableLiveData<String> optionA, optionD, optionC;
        android.arch.lifecycle.MutableLiveData<String> optionB, question, explanation;

        boolean boolAnonymousSensitive = false;
        android.arch.lifecycle.MutableLiveData<Boolean> boolAnonymousSensitive2;

        // 0 equals View.VISIBLE, but this default never reaches a view, because the visibility
        // write also uses mask 0xc40.
        int visibilityInt = 0;
        android.arch.lifecycle.MutableLiveData<Boolean> useSensitive;



        // 0xfff covers all twelve bits. Each mask below is 0x800 | 0x400 | one slot bit; for
        // example, 0xc01 = 0x800 + 0x400 + 0x1. So every value is recomputed on a full rebind, on
        // a new view model, or when its own field changes.
        if ((dirtyFlags & 0xfffL) != 0L) {
            if ((dirtyFlags & 0xc01L) != 0L) {
                // With a null view model this registers null, which drops the observer held in
                // slot 0.
                killIndexInt = viewModel != null ? viewModel.emoTrc : null;
                updateLiveDataRegistration(0, killIndexInt);
                // safeUnbox turns a null field or value into 0, so the emoji index falls back to
                // 0.
                emoTrcIndex = ViewDataBinding.safeUnbox(killIndexInt != null ? killIndexInt.getValue() : null);
            }

            // The listeners are created once and reused. With a null view model all four locals
            // stay null, and the block below clears the click listeners on the views.
            if ((dirtyFlags & 0xc00L) != 0L) {
                // Inside this check every setViewModel call returns its holder, so all four locals
                // end up non-null.
                if (viewModel != null) {
                    if (mCancelClickListener == null) {
                        mCancelClickListener = new CancelClickListener();
                    }
                    cancelButtonOnClickListener = mCancelClickListener.setViewModel(viewModel);
                    if (mPickImageClickListener == null) {
                        mPickImageClickListener = new PickImageClickListener();
                    }
                    pickEmoTrcListener = mPickImageClickListener.setViewModel(viewModel);
                    if (mPickTagClickListener == null) {
                        mPickTagClickListener = new PickTagClickListener();
                    }
                    pickEmoSauListener = mPickTagClickListener.setViewModel(viewModel);
                    if (mSubmitClickListener == null) {
                        mSubmitClickListener = new SubmitClickListener();
                    }
                    submitButtonOnClickListener = mSubmitClickListener.setViewModel(viewModel);
                }
            }

            if ((dirtyFlags & 0xc02L) != 0L) {
                // Slot 1 watches viewModel.optionC; its text goes to optionCInput.
                optionC = viewModel != null ? viewModel.optionC : null;
                // Registering the same field again leaves its observer in place. A field from a
                // new model replaces the old one, so slot 1 follows only the current optionC.
                updateLiveDataRegistration(1, optionC);
                optionCString = optionC != null ? optionC.getValue() : null;
            }

            if ((dirtyFlags & 0xc04L) != 0L) {
                // Slot 2 watches viewModel.question; its text goes to questionInput.
                question = viewModel != null ? viewModel.question : null;
                updateLiveDataRegistration(2, question);
                questionString = question != null ? question.getValue() : null;
            }

            if ((dirtyFlags & 0xc08L) != 0L) {
                // Slot 3 watches viewModel.optionB; its text goes to optionBInput.
                optionB = viewModel != null ? viewModel.optionB : null;
                updateLiveDataRegistration(3, optionB);
                optionBString = optionB != null ? optionB.getValue() : null;
            }

            if ((dirtyFlags & 0xc10L) != 0L) {
                // Slot 4 watches viewModel.explanation; its text goes to explanationInput.
                explanation = viewModel != null ? viewModel.explanation : null;
                updateLiveDataRegistration(4, explanation);
                explanationString = explanation != null ? explanation.getValue() : null;
            }

            if ((dirtyFlags & 0xc20L) != 0L) {
                // Slot 5 drives the checkbox's checked state. Null becomes false.
                boolAnonymousSensitive2 = viewModel != null ? viewModel.sensitive : null;
                updateLiveDataRegistration(5, boolAnonymousSensitive2);
                boolAnonymousSensitive = ViewDataBinding.safeUnbox(boolAnonymousSensitive2 != null ? boolAnonymousSensitive2.getValue() : null);
            }

            if ((dirtyFlags & 0xc40L) != 0L) {
                // Slot 6 drives visibility. A null or false value gives GONE.
                useSensitive = viewModel != null ? viewModel.useSensitive : null;
                updateLiveDataRegistration(6, useSensitive);

                // viewModelLoading holds the useSensitive value here, and it feeds the visibility
                // of both the checkbox and the hint.
                viewModelLoading = ViewDataBinding.safeUnbox(useSensitive != null ? useSensitive.getValue() : null);

                if ((dirtyFlags & 0xc40L) != 0L) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                visibilityInt = viewModelLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc80L) != 0L) {
                // Slot 7 watches viewModel.optionA; its text goes to optionAInput.
                optionA = viewModel != null ? viewModel.optionA : null;
                updateLiveDataRegistration(7, optionA);
                optionAString = optionA != null ? optionA.getValue() : null;
            }

            if ((dirtyFlags & 0xd00L) != 0L) {
                // Slot 8 watches viewModel.optionD. Here the mask is 0xd00 = 0x800 + 0x400 +
                // 0x100.
                optionD = viewModel != null ? viewModel.optionD : null;
                updateLiveDataRegistration(8, optionD);
                optionDString = optionD != null ? optionD.getValue() : null;
            }

            if ((dirtyFlags & 0xe00L) != 0L) {
                // Slot 9 watches viewModel.emoSau. Here the mask is 0xe00 = 0x800 + 0x400 + 0x200.
                categoryInt = viewModel != null ? viewModel.emoSau : null;
                updateLiveDataRegistration(9, categoryInt);
                // A null emoSau field or value gives index 0 for pickTagButton.
                emoSauIndex = ViewDataBinding.safeUnbox(categoryInt != null ? categoryInt.getValue() : null);
            }
        }

        // The toolbar and the cancel button get the same listener instance.
        if ((dirtyFlags & 0xc00L) != 0) {
            // With a null model all five views receive null and lose their click listeners.
            this.submitButton.setOnClickListener(submitButtonOnClickListener);
            this.pickImageButton.setOnClickListener(pickEmoTrcListener);
            this.pickTagButton.setOnClickListener(pickEmoSauListener);
            this.cancelButton.setOnClickListener(cancelButtonOnClickListener);
            this.toolbar.setOnClickListener(cancelButtonOnClickListener);
        }

        if ((dirtyFlags & 0xc80L) != 0) {
            // The adapter leaves the view alone when the text is unchanged, so a value echoed back
            // from the watcher does not loop.
            TextViewBindingAdapter.setText(this.optionAInput, optionAString);
        }

        // These are attached only on a full rebind. Each watcher reads the current view model when
        // it fires, so swapping view models needs no reattach.
        if ((dirtyFlags & 0x800L) != 0) {
            // The watcher names do not match their inputs. mTitleWatcher serves optionA,
            // mBodyWatcher optionB, mTagWatcher optionC, mHintWatcher optionD, mErrorWatcher
            // explanation and mCategoryWatcher question.
            TextViewBindingAdapter.setTextWatcher(this.optionAInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mTitleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.optionBInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mBodyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.optionCInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mTagWatcher);
            TextViewBindingAdapter.setTextWatcher(this.optionDInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mHintWatcher);

            TextViewBindingAdapter.setTextWatcher(this.explanationInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mErrorWatcher);
            TextViewBindingAdapter.setTextWatcher(this.questionInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mCategoryWatcher);
            // Only the inverse listener is given, so a checked change calls
            // mAnonymousCheckedListener and nothing else.
            CompoundButtonBindingAdapter.setListeners(this.anonymousCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null
                    , mAnonymousCheckedListener);
        }

        // On a full rebind these writes run after the watchers are attached, so any text they
        // change is copied straight back into its field by the watcher. On the first pass
        // optionAInput is written before its watcher exists, so this does not happen for it.
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.optionBInput, optionBString);
        }

        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.optionCInput, optionCString);
        }

        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.optionDInput, optionDString);
        }

        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.explanationInput, explanationString);
        }

        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.questionInput, questionString);
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            // An index of 0 is passed when emoTrc or its value is null.
            ViewHelper.loadEmoji(this.pickImageButton, emoTrcIndex);
        }

        if ((dirtyFlags & 0xe00L) != 0) {
            // Uses the same helper as pickImageButton, fed from emoSau, with index 0 when the
            // field or its value is null.
            ViewHelper.loadEmoji(this.pickTagButton, emoSauIndex);
        }

        if ((dirtyFlags & 0xc20L) != 0) {
            // The adapter skips setChecked when the checkbox already has that state, so the value
            // that mAnonymousCheckedListener just wrote does not loop.
            CompoundButtonBindingAdapter.setChecked(this.anonymousCheckBox, boolAnonymousSensitive);
        }

        if ((dirtyFlags & 0xc40L) != 0) {
            // The checkbox and its hint always share one visibility.
            this.anonymousCheckBox.setVisibility(visibilityInt);
            this.anonymousHint.setVisibility(visibilityInt);
        }
    }

    /**
     * Copies optionAInput text into viewModel.optionA. The edit is dropped when the view model or
     * the field is null. setValue requires the main thread, where text callbacks run.
     */
    private android.databinding.InverseBindingListener mTitleWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_2 = TextViewBindingAdapter.getTextString(optionAInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> optionA = viewModel.optionA;
                if (optionA != null) {
                    // If slot 7 is registered on optionA, this write sets 0x80, and the next pass
                    // hands the same text back to optionAInput.
                    optionA.setValue(callbackArg_2);
                }
            }
        }
    };
    /**
     * Copies optionBInput text into viewModel.optionB, on the same null rules.
     */
    private android.databinding.InverseBindingListener mBodyWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_3 = TextViewBindingAdapter.getTextString(optionBInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> optionB = viewModel.optionB;
                if (optionB != null) {
                    // The value returns the same way, through slot 3 and bit 0x8.
                    optionB.setValue(callbackArg_3);
                }
            }
        }
    };
    /**
     * Copies optionCInput text into viewModel.optionC, on the same null rules.
     */
    private android.databinding.InverseBindingListener mTagWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_4 = TextViewBindingAdapter.getTextString(optionCInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> optionC = viewModel.optionC;
                if (optionC != null) {
                    // The value returns through slot 1 and bit 0x2.
                    optionC.setValue(callbackArg_4);
                }
            }
        }
    };
    /**
     * Copies optionDInput text into viewModel.optionD, on the same null rules.
     */
    private android.databinding.InverseBindingListener mHintWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_5 = TextViewBindingAdapter.getTextString(optionDInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> optionD = viewModel.optionD;
                if (optionD != null) {
                    // The value returns through slot 8 and bit 0x100.
                    optionD.setValue(callbackArg_5);
                }
            }
        }
    };
    /**
     * Copies explanationInput text into viewModel.explanation, on the same null rules.
     */
    private android.databinding.InverseBindingListener mErrorWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_6 = TextViewBindingAdapter.getTextString(explanationInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> explanation = viewModel.explanation;
                if (explanation != null) {
                    // The value returns through slot 4 and bit 0x10.
                    explanation.setValue(callbackArg_6);
                }
            }
        }
    };
    /**
     * Copies questionInput text into viewModel.question, on the same null rules.
     */
    private android.databinding.InverseBindingListener mCategoryWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_7 = TextViewBindingAdapter.getTextString(questionInput);
            // localize variables for thread safety
            // viewModel
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<String> question = viewModel.question;
                if (question != null) {
                    // The value returns through slot 2 and bit 0x4.
                    question.setValue(callbackArg_7);
                }
            }
        }
    };
    /**
     * Writes the checkbox state into viewModel.sensitive, which slot 5 then reads back into the
     * checkbox.
     */
    private android.databinding.InverseBindingListener mAnonymousCheckedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_1 = anonymousCheckBox.isChecked();
            // localize variables for thread safety
            AddQuestionViewModel viewModel = AddQuestionBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sensitive != null
            boolean viewModelSensitiveJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.sensitive
                android.arch.lifecycle.MutableLiveData<Boolean> sensitive = viewModel.sensitive;

                viewModelSensitiveJavaLangObjectNull = (sensitive) != (null);
                if (viewModelSensitiveJavaLangObjectNull) {
                    sensitive.setValue(callbackArg_1);
                }
            }
        }
    };



    /**
     * A reusable holder that forwards clicks to the view model. onClick does no null check, so it
     * is installed only while setViewModel returned non-null.
     */
    public static class PickImageClickListener implements android.view.View.OnClickListener {
        private AddQuestionViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is pickImageButton, the only view this holder is attached to.
            this.viewModel.onPickEmoTrc(arg0);
        }
        /**
         * Returns null for a null view model, so the view ends up with no listener.
         */
        public PickImageClickListener setViewModel(AddQuestionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Same holder pattern; it forwards to onSubmit.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private AddQuestionViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is submitButton.
            this.viewModel.onSubmit(arg0);
        }
        public SubmitClickListener setViewModel(AddQuestionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Same holder pattern; it forwards to onCancel.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener {
        private AddQuestionViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is either cancelButton or toolbar, the two views that share this holder.
            this.viewModel.onCancel(arg0);
        }
        public CancelClickListener setViewModel(AddQuestionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Same holder pattern; it forwards to onPickEmoSau.
     */
    public static class PickTagClickListener implements android.view.View.OnClickListener {
        private AddQuestionViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is pickTagButton.
            this.viewModel.onPickEmoSau(arg0);
        }
        public PickTagClickListener setViewModel(AddQuestionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }


    /*******/
    // FLUSH
    /*******/
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Dropping other pending bits is harmless because every mask
            // in executeBindings includes 0x800.
            mDirtyFlags = 0x800L;
        }
        // Only schedules the pass, and hasPendingBindings reports true until it has run.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x800 alone, counts as pending.
            return mDirtyFlags != 0;
        }
    }
}
