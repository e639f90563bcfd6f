/*
 * Base binding for a settings row made of a layout, a title TextView and a SwitchCompat. The views
 * are exposed as public final fields along with the mModel variable. Storing the model and
 * requesting a rebind is left to the implementing class through setModel.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevan.hoingu.view.adapter.SettingsAdapter.SettingViewHolder;

public abstract class SwitchItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final TextView titleView;
    // variables
    protected SettingViewHolder mModel;

    /**
     * localFieldCount is the number of observer slots the subclass registers;
     * SwitchItemBindingImpl passes 3.
     */
    protected SwitchItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , LinearLayout layoutItem
        , SwitchCompat switchView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutItem = layoutItem;
        this.switchView = switchView;
        this.titleView = titleView;
    }
    /**
     * Implementations store the model in mModel and schedule a rebind.
     */
    public abstract void setModel(@Nullable SettingViewHolder model);
}
