/*
 * Adapts a list of NotificationBean to rows whose holders come from
 * NotificationInfoViewHolder.getInstance, passing on the owning fragment, its activity and this
 * adapter.
 */
package com.my.city.app.notification.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.beans.NotificationBean;
import com.my.city.app.rviewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Shows the list it is handed, which its fragment fills in place.
 */
public class NotificationAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Fragment fragment;
    private ArrayList<NotificationBean> data = new ArrayList<>();

    public NotificationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setData(ArrayList<NotificationBean> data) {
        // Keeps the caller's list itself, not a copy, and sends no notification; the caller must
        // call a notify method after setting or changing the list.
        this.data = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always 0, since getItemViewType is not overridden; getActivity() is null if
        // the fragment is detached.
        return NotificationInfoViewHolder.getInstance(parent, viewType, fragment.getActivity(), fragment, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindViewHolder(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
