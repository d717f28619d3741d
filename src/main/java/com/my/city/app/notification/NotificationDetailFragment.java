/*
 * Inflates the detail layout and fills it from its arguments, which must hold the bean under
 * "NotificationBean" and the date text under "date". requireArguments throws IllegalStateException
 * when no arguments were set.
 */
package com.my.city.app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.city.app.R;
import com.my.city.app.beans.NotificationBean;

/**
 * Shows one notification: its title, the date text of its row and its description.
 */
public class NotificationDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lyt_notification_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The date is not computed from the timestamp here: it is the string the caller passed, so
        // it matches the list row, for example Yesterday. A missing bean key gives null, which
        // fails at getTitle.
        NotificationBean notification = (NotificationBean) requireArguments().getSerializable("NotificationBean");
        ((TextView) view.findViewById(R.id.detail_title)).setText(notification.getTitle());
        ((TextView) view.findViewById(R.id.detail_date)).setText(requireArguments().getString("date"));
        ((TextView) view.findViewById(R.id.detail_description)).setText(notification.getDescription());
    }
}
