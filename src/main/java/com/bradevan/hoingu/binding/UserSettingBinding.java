/*
 * Keeps the views of a user settings screen in step with the LiveData fields of a
 * UserSettingViewModel, in both directions. When an observed LiveData changes, onFieldChange sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads and re-observes only the changed fields, and pushes their values into the
 * views. Text typed into the name and intro inputs flows back through two InverseBindingListener
 * fields. Six reusable static listener classes forward clicks to the view model. Until a view
 * model is set, every click listener is null and the views get null, 0 or false values.
 */
package com.bradevan.hoingu.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bradevan.hoingu.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.UserSettingViewModel;

/**
 * Binds the user settings screen to a UserSettingViewModel. Bits of mDirtyFlags: 0x1 intro, 0x2
 * avatarBitmap, 0x4 saving, 0x8 name, 0x10 introBgColor, 0x20 introTextColor, 0x40 view model
 * replaced, 0x80 full rebind.
 */
public class UserSettingBinding extends UserSettingBindingBase { 

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below. Its entries give the bindings slots 11 and 12, which the
     * constructor casts to the RelativeLayout and the Guideline.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // click listeners are created once and reused on every rebind
    private IntroTextColorClickListener mOnIntroTextColorClickListener;
    private SelectImageClickListener mOnSelectImageClickListener;
    private SaveClickListener mOnSaveClickListener;
    private SignOutClickListener mOnSignOutClickListener;
    /**
     * One instance serves two views: executeBindings attaches it to both cancelButton and toolbar.
     */
    private NavigateUpClickListener mNavigateUpClickListener;
    private IntroBgColorClickListener mOnIntroBgColorClickListener;

    /**
     * Slot 0 of the bindings array, the layout root. It gets no values, but its tag is still
     * cleared.
     */
    private final ConstraintLayout constraintLayout;
    /**
     * Its visibility follows viewModel.saving: true shows it, while false or null hides it with
     * GONE.
     */
    private final ProgressBar progressBar;
    /**
     * Receives the sign-out click listener in executeBindings.
     */
    private final Button firstButton;
    /**
     * Receives the intro background colour click listener, which calls onIntroBgColorClick.
     */
    private final Button secondButton;
    /**
     * Receives the intro text colour click listener, which calls onIntroTextColorClick.
     */
    private final Button thirdButton;

    static {
        // Slots 11 and 12 come after the tagged views in slots 0 to 10, which gives the 13 array
        // slots that the constructor requests.
        sViewsWithIds.put(R.id.relativeLayout2, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
    }

    public UserSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 is the size of the bindings array, holding slots 0 through 12. Each cast in the
        // private constructor indexes into this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserSettingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of LiveData observer slots, which matches localFieldId 0 to 5 in
        // onFieldChange. The slot order follows the casts: 8 is cancel, 9 is save, 4 is the
        // avatar, 1 is the toolbar, 3 is the name input and 5 is the bio input.
        super(bindingComponent, root, 6, (Button)bindings[8], (Button)bindings[9], (Guideline)bindings[12], (CircleImageView)bindings[4], (RelativeLayout)bindings[11], (Toolbar)bindings[1], (EditText)bindings[3], (EditText)bindings[5]);
        // Each captured view has its lookup tag cleared, so that only the root keeps a binding
        // tag.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.avatarImage.setTag(null);
        this.constraintLayout = (ConstraintLayout)bindings[0];
        this.constraintLayout.setTag(null);
        this.progressBar = (ProgressBar)bindings[10];
        this.progressBar.setTag(null);
        this.firstButton = (Button)bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button)bindings[6];
        this.secondButton.setTag(null);
        this.thirdButton = (Button)bindings[7];
        this.thirdButton.setTag(null);
        this.toolbar.setTag(null);
        this.nameInput.setTag(null);
        this.bioInput.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // Sets 0x80 so the first pass runs every block, including the one-time text watcher setup
        // that only 0x80 triggers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because LiveData observers and setViewModel write mDirtyFlags outside
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment, not OR. Any pending data bits are dropped because every mask
                // in executeBindings contains 0x80, so this one bit alone reruns every block.
                mDirtyFlags = 128;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * Registration 0 is viewModel.intro, despite the name. fieldId 0 means the whole value changed,
     * and only that marks the flag.
     */
    private boolean onChangeFirstString(MutableLiveData<String> FirstString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 1 is viewModel.avatarBitmap. Returning true tells the caller that a rebind is
     * needed.
     */
    private boolean onChangeBitmap(MutableLiveData<Bitmap> Bitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 2 is viewModel.saving, which drives progressBar visibility.
     */
    private boolean onChangeBoolean(MutableLiveData<Boolean> Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 3 is viewModel.name, which feeds nameInput.
     */
    private boolean onChangeSecondString(MutableLiveData<String> SecondString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 4 is viewModel.introBgColor, which tints the background of bioInput.
     */
    private boolean onChangeFirstInteger(MutableLiveData<Integer> FirstInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 5 is viewModel.introTextColor, which sets the text colour of bioInput.
     */
    private boolean onChangeSecondInteger(MutableLiveData<Integer> SecondInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Any slot outside 0 to 5 returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstString((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeBitmap((MutableLiveData<Bitmap>) object, fieldId);
            case 2 :
                return onChangeBoolean((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSecondString((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeFirstInteger((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeSecondInteger((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * The field is written outside the lock, and only the flag update is synchronized. Bit 0x40
     * makes the next pass rebuild the click listeners and re-register all six LiveData slots
     * against the new model. Passing null clears the listeners and observers on the next pass.
     */
    public void setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setViewModel((com.bradevan.hoingu.viewmodel.UserSettingViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags together under the lock means a change arriving mid-pass
        // sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy of the view model means a concurrent setViewModel cannot switch models
        // halfway through this pass.
        com.bradevan.hoingu.viewmodel.UserSettingViewModel viewModel = this.viewModel;
        // These defaults reach the views whenever the model or a LiveData is null: null listeners,
        // null text and colour 0.
        IntroTextColorClickListener viewModelOnIntroTextColorClick = null;
        SelectImageClickListener viewModelOnSelectImageClick = null;
        SaveClickListener viewModelSave = null;
        SignOutClickListener viewModelOnSignOutClick = null;
        NavigateUpClickListener viewModelNavigateUp = null;
        IntroBgColorClickListener viewModelOnIntroBgColorClick = null;
        java.lang.String viewModelBioValue = null;
        android.graphics.Bitmap viewModelAvatarValue = null;
        int viewModelShowProgressVisibility = 0;
        java.lang.String viewModelNameValue = null;
        int viewModelBackgroundColorValue = 0;
        int viewModelTextColorValue = 0;

        // 0xff covers the six data bits, 0x40 and 0x80. For example, an intro change alone leaves
        // 0x1, so only the 0xc1 blocks run.
        if ((dirtyFlags & 0xffL) != 0) {

            // Listeners are rebuilt only when the model was replaced or on a full rebind. With a
            // null model all six locals stay null, so the apply step below removes every click
            // listener.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                if (mOnIntroTextColorClickListener == null) {
                    mOnIntroTextColorClickListener = new IntroTextColorClickListener();
                }
                // Inside this guard the model is non-null, so setViewModel returns the listener
                // itself rather than null.
                viewModelOnIntroTextColorClick = mOnIntroTextColorClickListener.setViewModel(viewModel);

                if (mOnSelectImageClickListener == null) {
                    mOnSelectImageClickListener = new SelectImageClickListener();
                }
                viewModelOnSelectImageClick = mOnSelectImageClickListener.setViewModel(viewModel);

                if (mOnSaveClickListener == null) {
                    mOnSaveClickListener = new SaveClickListener();
                }
                viewModelSave = mOnSaveClickListener.setViewModel(viewModel);

                if (mOnSignOutClickListener == null) {
                    mOnSignOutClickListener = new SignOutClickListener();
                }
                viewModelOnSignOutClick = mOnSignOutClickListener.setViewModel(viewModel);

                if (mNavigateUpClickListener == null) {
                    mNavigateUpClickListener = new NavigateUpClickListener();
                }
                viewModelNavigateUp = mNavigateUpClickListener.setViewModel(viewModel);

                if (mOnIntroBgColorClickListener == null) {
                    mOnIntroBgColorClickListener = new IntroBgColorClickListener();
                }
                viewModelOnIntroBgColorClick = mOnIntroBgColorClickListener.setViewModel(viewModel);
            }

            // 0xc1 is the intro bit combined with the model-replaced and full-rebind bits. The
            // same test guards the bioInput text update at the end.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<java.lang.String> viewModelBio = null;
                if (viewModel != null) {
                    viewModelBio = viewModel.intro;
                }
                // Re-registers even when the model is null, which drops the observer on the old
                // intro LiveData.
                updateLiveDataRegistration(0, viewModelBio);
                if (viewModelBio != null) {
                    viewModelBioValue = viewModelBio.getValue();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                MutableLiveData<android.graphics.Bitmap> viewModelAvatar = null;
                if (viewModel != null) {
                    viewModelAvatar = viewModel.avatarBitmap;
                }
                // Re-registering on every pass that reaches here moves the observer to the current
                // model's avatarBitmap, or drops it when the model is null.
                updateLiveDataRegistration(1, viewModelAvatar);
                if (viewModelAvatar != null) {
                    viewModelAvatarValue = viewModelAvatar.getValue();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelShowProgress = null;
                if (viewModel != null) {
                    viewModelShowProgress = viewModel.saving;
                }
                updateLiveDataRegistration(2, viewModelShowProgress);
                // safeUnbox turns a missing or null Boolean into false. For example, saving
                // holding null leads to GONE.
                boolean viewModelShowProgressValue = ViewDataBinding.safeUnbox(viewModelShowProgress != null ? viewModelShowProgress.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= viewModelShowProgressValue ? 0x200L : 0x100L;
                }
                // The value is only used by the apply block under the same 0xc4 mask, so the
                // VISIBLE default of 0 never reaches the view.
                viewModelShowProgressVisibility = viewModelShowProgressValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                MutableLiveData<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<java.lang.Integer> viewModelBackgroundColor = null;
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.introBgColor;
                }
                updateLiveDataRegistration(4, viewModelBackgroundColor);
                // A null LiveData or value becomes colour 0 through safeUnbox.
                viewModelBackgroundColorValue = ViewDataBinding.safeUnbox(viewModelBackgroundColor != null ? viewModelBackgroundColor.getValue() : null);
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<java.lang.Integer> viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.introTextColor;
                }
                updateLiveDataRegistration(5, viewModelTextColor);
                // Works like the background colour: with no model, or a null value, 0 is passed to
                // setInputTextColor.
                viewModelTextColorValue = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.getValue() : null);
            }
        }

        // The apply steps run after all the reads. Each uses the same mask as its read block, so a
        // view is touched only when its source was refreshed.
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both cancelButton and toolbar get the same NavigateUpClickListener instance.
            cancelButton.setOnClickListener(viewModelNavigateUp);
            saveButton.setOnClickListener(viewModelSave);
            avatarImage.setOnClickListener(viewModelOnSelectImageClick);
            firstButton.setOnClickListener(viewModelOnSignOutClick);
            secondButton.setOnClickListener(viewModelOnIntroBgColorClick);
            thirdButton.setOnClickListener(viewModelOnIntroTextColorClick);
            toolbar.setOnClickListener(viewModelNavigateUp);
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            // The bitmap may be null when the model or its value is absent, and it is passed
            // through as is.
            com.bradevan.hoingu.util.ViewHelper.showBitmap(this.avatarImage, viewModelAvatarValue);
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            this.progressBar.setVisibility(viewModelShowProgressVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // nameInput shows viewModel.name, while bioInput shows viewModel.intro.
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            // Both colour settings go to bioInput: introBgColor tints its background and
            // introTextColor colours its text.
            com.bradevan.hoingu.util.ViewHelper.tintBackground((android.view.View)this.bioInput, viewModelBackgroundColorValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            com.bradevan.hoingu.util.ViewHelper.setInputTextColor(this.bioInput, viewModelTextColorValue);
        }
        // Watchers are attached once. The callbacks read viewModel at change time, so swapping
        // the model needs no rewiring.
        if ((dirtyFlags & 0x80L) != 0) {
            // Null is passed for the before, on and after callbacks, so only the inverse listener
            // is notified when nameInput text changes.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)FirstStringCallback);
            TextViewBindingAdapter.setTextWatcher(this.bioInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)SecondStringCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Runs last, so on a full rebind the watchers attached above are already in place when
            // bioInput receives its text.
            TextViewBindingAdapter.setText(this.bioInput, viewModelBioValue);
        }
    }
    // Listener Stub Implementations
    public static class SelectImageClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model set during the last listener rebuild. The instance is attached only
         * while this is non-null, because setViewModel returns null otherwise.
         */
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public SelectImageClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onSelectImageClick. It is attached to avatarImage.
            this.value.onSelectImageClick(view); 
        }
    }
    /**
     * Shared by the toolbar and cancelButton in executeBindings.
     */
    public static class NavigateUpClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public NavigateUpClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            // A null model yields a null return, so both views it serves end up with no click
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view, either the toolbar or cancelButton, to navigateUp.
            this.value.navigateUp(view); 
        }
    }
    public static class IntroBgColorClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public IntroBgColorClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            // A null model gives null, and secondButton then gets no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onIntroBgColorClick(view); 
        }
    }
    public static class IntroTextColorClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public IntroTextColorClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            // A null model gives null, and thirdButton then gets no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onIntroTextColorClick(view); 
        }
    }
    public static class SignOutClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public SignOutClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            // A null model gives null, so firstButton loses its click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onSignOutClick. It is attached to firstButton.
            this.value.onSignOutClick(view); 
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.UserSettingViewModel value;
        public SaveClickListener setViewModel(com.bradevan.hoingu.viewmodel.UserSettingViewModel value) {
            this.value = value;
            // A null model gives null, so saveButton loses its click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onSaveClick. It is attached to saveButton.
            this.value.onSaveClick(view); 
        }
    }
    // pushes text typed into nameInput back into viewModel.name
    private InverseBindingListener FirstStringCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            com.bradevan.hoingu.viewmodel.UserSettingViewModel viewModel = UserSettingBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> viewModelName = null;
            boolean viewModelNameJavaLangObjectNull = false;
            java.lang.String nameInputText = null;

            // Reads the current contents of nameInput as a String before any null checks.
            nameInputText = TextViewBindingAdapter.getTextString(nameInput);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a model, or with a null name LiveData, the typed text is dropped and nothing
            // is written.
            if (viewModelJavaLangObjectNull) {
                viewModelName = viewModel.name;
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    // This write fires the slot 3 observer, setting bit 0x8, so a rebind follows
                    // that calls setText on nameInput with this same value.
                    viewModelName.setValue(((java.lang.String) (nameInputText)));
                }
            }
        }
    };
    // pushes text typed into bioInput back into viewModel.intro
    private InverseBindingListener SecondStringCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            com.bradevan.hoingu.viewmodel.UserSettingViewModel viewModel = UserSettingBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> viewModelBio = null;
            boolean viewModelBioJavaLangObjectNull = false;
            java.lang.String bioInputText = null;

            // Reads the current bioInput text, which belongs to viewModel.intro, not to name.
            bioInputText = TextViewBindingAdapter.getTextString(bioInput);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a model, or with a null intro LiveData, the typed text is not stored.
            if (viewModelJavaLangObjectNull) {
                viewModelBio = viewModel.intro;
                viewModelBioJavaLangObjectNull = (viewModelBio) != (null);
                if (viewModelBioJavaLangObjectNull) {
                    // This write fires the slot 0 observer, setting bit 0x1, so the following
                    // rebind calls setText on bioInput with the same text.
                    viewModelBio.setValue(((java.lang.String) (bioInputText)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
