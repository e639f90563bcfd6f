package com.bradevan.hoingu.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Forwards every adapter call unchanged to the wrapped adapter. The constructor is protected, so
 * instances come from subclasses or this package.
 */
public class WrappedAdapter
        extends RecyclerView.a_2 {

    private final RecyclerView.a_2<RecyclerView.x> adapter;

    protected WrappedAdapter(RecyclerView.a_2<RecyclerView.x> adapter) {
        super();
        this.adapter = adapter;
        // Relays only the two notifications overridden below from the wrapped adapter to this
        // wrapper. Any other notification goes to the superclass methods.
        RecyclerView.c_2 adapterDataObserver =
                new RecyclerView.c_2() {
                    @Override
                    public void a() {
                        WrappedAdapter.this.c();
                    }

                    @Override
                    public void a(int positionStart, int itemCount) {
                        WrappedAdapter.this.a(positionStart, itemCount);
                    }
                };
        // Registered once, in the constructor, and never removed here.
        this.adapter.a(adapterDataObserver);
    }

    @Override
    public int a() {
        return adapter.a();
    }

    @Override
    public int a(int position) {
        return adapter.a(position);
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return adapter.a(parent, viewType);
    }

    @Override
    public void a(RecyclerView.c_2 observer) {
        // Observers registered on the wrapper end up on the wrapped adapter, not on the wrapper
        // itself.
        adapter.a(observer);
    }

    @Override
    public void a(RecyclerView.x holder) {
        adapter.a(holder);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        adapter.a(holder, position);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        adapter.a(recyclerView);
    }

    @Override
    public long b(int position) {
        return adapter.b(position);
    }

    @Override
    public void b(RecyclerView.c_2 observer) {
        adapter.b(observer);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        adapter.b(recyclerView);
    }

    @Override
    public boolean b(RecyclerView.x holder) {
        return adapter.b(holder);
    }

    @Override
    public void c(RecyclerView.x holder) {
        adapter.c(holder);
    }

    @Override
    public void d(RecyclerView.x holder) {
        adapter.d(holder);
    }


}
