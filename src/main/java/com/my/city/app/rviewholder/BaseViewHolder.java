/*
 * Base for rows that bind a model of type T. The activity, fragment, adapter and view type arrive
 * through setters after construction and stay null or 0 until then. getContext works from the
 * start, since it reads the row view. Subclasses implement onBindViewHolder, which the adapter
 * calls with the holder itself, the position and the item.
 */
package com.my.city.app.rviewholder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row that knows its screen and its adapter, and binds one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private FragmentActivity activity;
    private Fragment fragment;
    private RecyclerView.Adapter<BaseViewHolder> adapter;
    private int viewType;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setViewAdapter(RecyclerView.Adapter<BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position, T model);
}
