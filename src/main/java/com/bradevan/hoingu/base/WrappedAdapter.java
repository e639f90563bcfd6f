/*
 * RecyclerView adapter that hands every call listed here, from item count and view types to
 * binding, recycling and attach/detach events, to the adapter it wraps. Observer registration is
 * forwarded too, so a RecyclerView using the wrapper listens directly to the inner adapter's
 * change notifications. The constructor also registers its own observer on the inner adapter,
 * which relays full changes and range insertions to the wrapper's notify methods. The constructor
 * is protected, so instances come from subclasses.
 */
package com.bradevan.hoingu.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class WrappedAdapter
        extends RecyclerView.Adapter {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    protected WrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        super();
        this.adapter = adapter;
        // Relays only onChanged and onItemRangeInserted; removals, moves and range changes pass
        // through this observer without being relayed.
        RecyclerView.AdapterDataObserver adapterDataObserver =
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        WrappedAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        WrappedAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
                    }
                };
        this.adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Observers never attach to the wrapper itself. They go to the inner adapter, which therefore
     * drives the RecyclerView's updates.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }


}
