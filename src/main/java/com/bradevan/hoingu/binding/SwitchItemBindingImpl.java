/*
 * Binds one settings row to a SettingViewHolder. Three LiveData fields (title, isOn and
 * showSwitch) each get their own observer slot and dirty bit, so a change to one refreshes only
 * the views that depend on it. setModel and the LiveData callbacks set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings reads and clears those bits, re-registers observers,
 * and updates the title, checked state and switch visibility. checkedListener carries user toggles
 * back into model.isOn, which makes the checked state two-way.
 */
package com.bradevan.hoingu.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.widget.SwitchCompat;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.view.adapter.SettingsAdapter.SettingViewHolder;

public class SwitchItemBindingImpl extends SwitchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only layoutItem is located by id, at slot 3. The root, title and switch fill slots 0, 2
        // and 1.
        sViewsWithIds.put(R.id.layoutItem, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SwitchItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwitchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are 0 for title, 1 for isOn and 2 for showSwitch. These match the
        // cases in onFieldChange and the indexes used in executeBindings.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[3]
            , (SwitchCompat) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The full-refresh bit set here is also the only bit that installs checkedListener on the
        // switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings. For example, 0x10 & 0x19 = 0x10,
                // which is non-zero, so all three groups run.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 5 is the only accepted id. Anything else returns false.
            if (5 == variableId) {
                setModel((SettingViewHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SettingViewHolder Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 appears in all three group masks (0x19, 0x1a and 0x1c), so a new model rereads
            // title, isOn and showSwitch.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets only its own bit, so a later pass touches only the dependent views.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelChecked((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelName(android.arch.lifecycle.MutableLiveData<java.lang.String> ModelName, int fieldId) {
        // A fieldId of 0 means the title LiveData value changed. Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelChecked(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGetValue = null;
        java.lang.Boolean modelCheckedGetValue = null;
        boolean modelCheckedBoolean = false;
        java.lang.Boolean modelVisibleGetValue = null;
        boolean modelVisibleBoolean = false;
        SettingViewHolder model = mModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> modelName = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelChecked = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelVisible = null;
        int modelVisibleViewVISIBLEViewGONE = 0;

        // 0x1f covers the five input bits: the three LiveData bits, the model bit and full
        // refresh.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title (0x1), model (0x8) and full refresh (0x10). A title change alone (0x1)
            // skips the other two groups, because 0x1 & 0x1a = 0 and 0x1 & 0x1c = 0.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelName = model.title;
                    }
                    updateLiveDataRegistration(0, modelName);


                    if (modelName != null) {
                        // read model.title.getValue()
                        modelNameGetValue = modelName.getValue();
                    }
            }
            // 0x1a is isOn (0x2) together with model and full refresh. safeUnbox turns a null
            // Boolean into false, so a missing model or value leaves the switch unchecked.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.isOn
                        modelChecked = model.isOn;
                    }
                    updateLiveDataRegistration(1, modelChecked);


                    if (modelChecked != null) {
                        // read model.isOn.getValue()
                        modelCheckedGetValue = modelChecked.getValue();
                    }


                    // read safeUnbox(model.isOn.getValue())
                    modelCheckedBoolean = ViewDataBinding.safeUnbox(modelCheckedGetValue);
            }
            // 0x1c is showSwitch (0x4) together with model and full refresh. A null or false value
            // gives View.GONE, which hides the switch and removes its space.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.showSwitch
                        modelVisible = model.showSwitch;
                    }
                    updateLiveDataRegistration(2, modelVisible);


                    if (modelVisible != null) {
                        // read model.showSwitch.getValue()
                        modelVisibleGetValue = modelVisible.getValue();
                    }


                    // read safeUnbox(model.showSwitch.getValue())
                    modelVisibleBoolean = ViewDataBinding.safeUnbox(modelVisibleGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelVisibleBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(model.showSwitch.getValue()) ? View.VISIBLE : View.GONE
                    modelVisibleViewVISIBLEViewGONE = ((modelVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The checked state is pushed only when isOn, the model or full refresh is dirty.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, modelCheckedBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.switchView.setVisibility(modelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The write-back listener does not depend on the model, so it is attached only on a
            // full-refresh pass. Passing null as the first listener means there is no separate
            // OnCheckedChangeListener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null title clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelNameGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener checkedListener = new InverseBindingListener(){
        // This runs when the switch's checked state changes and copies it into model.isOn.
        @Override
        public void onChange(){
            // model.isOn can be written back
            boolean ModelCheckedJavaLangBooleanTrue = false;
            // switchView.isChecked()
            boolean modelCheckedJavaLangBoolean = false;
            // model.isOn
            android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelChecked = null;
            // model
            SettingViewHolder model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // checked = switchView.isChecked()
            modelCheckedJavaLangBoolean = switchView.isChecked();
            // With no model, or with a null isOn, the write-back is skipped and only the view
            // changes.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelChecked = model.isOn;


                ModelCheckedJavaLangBooleanTrue = (modelChecked) != (null);
            }
            if (ModelCheckedJavaLangBooleanTrue) {


                // Setting the value fires onChangeModelChecked. That raises 0x2 and rebinds the
                // switch to the value just written.
                modelChecked.setValue(modelCheckedJavaLangBoolean);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.isOn
        flag 2 (0x4L): model.showSwitch
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): View.GONE
        flag 6 (0x40L): View.VISIBLE
    flag mapping end*/
}
