/*
 * Base class for the policy screen's binding. It holds eleven views, passed in by a subclass
 * constructor and kept as public final fields, plus a protected view model field for the subclass
 * to fill. No rebind logic lives here; the fields are only stored.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.PolicyViewModel;

public abstract class AbstractPolicyBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button continueButton;
    public final CheckBox termsCheckBox;
    public final CheckBox marketingCheckBox;
    public final ImageView logoImage;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView policyText;
    public final TextView footerText;
    public final TextView actionText;
    /**
     * Not assigned anywhere in this class. It starts null, and only a subclass can set it.
     */
    protected PolicyViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may register. The views must already be resolved, since they are stored exactly as
     * given.
     */
    protected AbstractPolicyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button backButton, Button continueButton, CheckBox termsCheckBox, CheckBox marketingCheckBox, ImageView logoImage, Toolbar toolbar, TextView titleText, TextView summaryText, TextView policyText, TextView footerText, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.termsCheckBox = termsCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.policyText = policyText;
        this.footerText = footerText;
        this.actionText = actionText;
    }
}
