/*
 * Binds the news feed layout to a NewsFeedViewModel. Two Boolean LiveData fields control the
 * visibility of the add button and the progress bar, and the model's onCreatePostClick becomes the
 * add button's click handler. Setters and LiveData callbacks set bits in dirtyFlags under a lock
 * and request a rebind. executeBindings captures and clears those bits, then touches only the
 * views whose masks match, re-registering LiveData so that observation follows the current model.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.viewmodel.NewsFeedViewModel;

/**
 * Bits of dirtyFlags: 0x1 addButtonVisible changed, 0x2 loading changed, 0x4 view model replaced, 0x8
 * full rebind. The masks are 0xd for the add button's visibility, 0xe for the progress bar and 0xc
 * for the click listener.
 */
public class NewsFeedBinding extends AbstractNewsFeedBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 5 are filled by view id. Slots 0 to 2 hold the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.swipeRefresh, 3);
        viewIds.put(R.id.recyclerView, 4);
        viewIds.put(R.id.tvPullRefresh, 5);
    }

    private final RelativeLayout rootLayout;
    private final FloatingActionButton addButton;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 0x8.
     */
    private long dirtyFlags = -1;
    /**
     * Created on the first pass that has a view model, then reused and re-pointed through
     * setValue.
     */
    private FabClickListener clickListener;

    /**
     * 6 is the length of the bindings array, slots 0 to 5.
     */
    public NewsFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private NewsFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local id 0 is addButtonVisible and 1 is loading.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addButton = (FloatingActionButton) bindings[2];
        this.addButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * A fieldId of 0 means the LiveData value itself changed. It sets 0x1 and returns true so the
     * change counts; any other id is ignored.
     */
    private boolean onChangeAddButtonVisible(android.arch.lifecycle.MutableLiveData<Boolean> addButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the loading LiveData at local id 1, setting 0x2 when its value changes.
     */
    private boolean onChangeIsRefreshing(android.arch.lifecycle.MutableLiveData<Boolean> NewsFeedRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 lies in all three masks (0xd, 0xe, 0xc), so a new model refreshes the listener and
     * both visibilities. 4 is the property id given to notifyPropertyChanged.
     */
    public void setNewsFeedViewModel(NewsFeedViewModel newsFeedViewModel) {
        this.viewModel = newsFeedViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the id of the layout's view model variable
        boolean variableSet = true;
        if (4 == variableId) {
            setNewsFeedViewModel((NewsFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddButtonVisible((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIsRefreshing((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a change arriving mid-pass is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelAddButtonVisible = null;
        android.view.View.OnClickListener viewModelOnCreatePostClickAndroidViewViewOnClickListener = null;
        NewsFeedViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelIsRefreshing = null;
        int viewModelAddButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsRefreshingViewVISIBLEViewGONE = 0;

        // 0xf matches any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: addButtonVisible changing sets only 0x1, which matches 0xd but not 0xe
                // or 0xc, so only the add button's visibility is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.addButtonVisible
                            viewModelAddButtonVisible = viewModel.addButtonVisible;
                        }
                        // A null LiveData, from a missing model, drops the earlier registration
                        // for id 0, so a replaced model stops driving this view.
                        updateLiveDataRegistration(0, viewModelAddButtonVisible);


                        // read viewModel.addButtonVisible value, null counts as false
                        boolean viewModelAddButtonVisibleGet = ViewDataBinding.safeUnbox(viewModelAddButtonVisible != null ? viewModelAddButtonVisible.getValue() : null);
                        if((dirtyFlags & 0xdL) != 0) {
                            if(viewModelAddButtonVisibleGet) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // The add button is visible only while addButtonVisible holds true. A null value
                        // counts as false and hides it.
                        viewModelAddButtonVisibleViewVISIBLEViewGONE = viewModelAddButtonVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }


                // With no model the listener stays null, and the add button's click handler is
                // cleared below.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onCreatePostClick
                            viewModelOnCreatePostClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new FabClickListener()) : clickListener).setValue(viewModel));
                        }
                }

                // Example: a loading change sets only 0x2, which matches 0xe but not 0xd or 0xc.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelIsRefreshing = viewModel.loading;
                        }
                        // Same registration rule as addButtonVisible, at local id 1.
                        updateLiveDataRegistration(1, viewModelIsRefreshing);


                        // read viewModel.loading value, null counts as false
                        boolean viewModelIsRefreshingGet = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.getValue() : null);
                        if((dirtyFlags & 0xeL) != 0) {
                            if(viewModelIsRefreshingGet) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                        // The progress bar is visible only while loading is true, and null
                        // counts as false. swipeRefresh itself is not touched here.
                        viewModelIsRefreshingViewVISIBLEViewGONE = viewModelIsRefreshingGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.addButton.setOnClickListener(viewModelOnCreatePostClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.addButton.setVisibility(viewModelAddButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelIsRefreshingViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards add-button clicks to onCreatePostClick. setValue returns null for a null model, so
     * the result can go straight to setOnClickListener and clear the handler.
     */
    public static class FabClickListener implements android.view.View.OnClickListener {
        private NewsFeedViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onCreatePostClick(arg0);
        }

        public FabClickListener setValue(NewsFeedViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
