/*
 * Base class for the news feed layout's binding. A subclass passes four resolved views to the
 * constructor once, and they are kept as public final fields. The subclass also sets the view
 * model field and reads it back whenever it rebinds.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevan.hoingu.viewmodel.NewsFeedViewModel;

public abstract class AbstractNewsFeedBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView pullRefreshText;
    /**
     * Null until a subclass setter assigns it. NewsFeedBinding reads it at the start of each pass
     * and treats null as having no model, which leaves listeners and LiveData unset.
     */
    protected NewsFeedViewModel viewModel;

    protected AbstractNewsFeedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView pullRefreshText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.pullRefreshText = pullRefreshText;
    }
}
