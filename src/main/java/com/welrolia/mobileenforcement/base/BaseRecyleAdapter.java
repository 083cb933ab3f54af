/*
 * Generic RecyclerView adapter that hands holder creation to getHolder and row binding to
 * fillData, and takes its size from the list it was given. refreshData replaces the contents in
 * place and tells the RecyclerView to redraw.
 */
package com.welrolia.mobileenforcement.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for list adapters. The list is kept by reference; subclasses create holders and fill rows.
 */
public abstract class BaseRecyleAdapter<T, VH extends BaseViewHoder> extends RecyclerView.Adapter<VH> {
    protected LayoutInflater inflater;
    protected List<T> list;

    public BaseRecyleAdapter(Context context, List<T> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        fillData(holder, position);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since the row count is read from it.
        return list.size();
    }

    /**
     * 刷新数据；传入的可以就是适配器持有的同一个list
     */
    public void refreshData(List<T> data) {
        // Compares by reference: passing the adapter's own list skips clear, which would otherwise
        // empty that list before addAll copied from it, leaving no rows.
        if (data != list) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public abstract VH getHolder(ViewGroup viewGroup, int viewType);

    public abstract void fillData(VH holder, int pos);
}
