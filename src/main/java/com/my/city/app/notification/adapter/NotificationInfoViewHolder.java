/*
 * Binds one NotificationBean to a card row: title, description, a relative date label, read or
 * unread colours and an accessibility description, and opens a detail fragment when the card is
 * tapped. Instances come from getInstance, which inflates the row layout and wires activity,
 * fragment, adapter and view type into the base holder. Placing the "Older" header depends on
 * state shared by all rows: the static olderPosition and the static Constants.isOlderWeek flag,
 * which NotificationFragment clears before each list refresh.
 */
package com.my.city.app.notification.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.Print;
import com.my.city.app.R;
import com.my.city.app.beans.NotificationBean;
import com.my.city.app.notification.NotificationDetailFragment;
import com.my.city.app.rviewholder.BaseViewHolder;
import com.my.city.app.utils.Constants;
import com.my.city.app.utils.Utils;

public class NotificationInfoViewHolder extends BaseViewHolder<NotificationBean> implements View.OnClickListener {


    private TextView description, mSectionText;
    /**
     * Filled from the clicked view's context inside the click listener; openNotificationDetailPage
     * needs it for the fragment manager.
     */
    AppCompatActivity activity;
    private TextView mTitle;
    private TextView mDaysAgo;
    private CardView mRowNotification;
    private FrameLayout mIcon;
    private NotificationBean data;
    /**
     * Static, so shared by every holder: the adapter position that owns the "Older" header once
     * the flag has been set.
     */
    private static int olderPosition;


    public NotificationInfoViewHolder(View itemView, FragmentActivity activity) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.icon);
        mTitle = itemView.findViewById(R.id.notification_title);
        mDaysAgo = itemView.findViewById(R.id.notification_date);
        description = itemView.findViewById(R.id.notification_description);
        mSectionText = itemView.findViewById(R.id.notification_section);
        mRowNotification = itemView.findViewById(R.id.row_notification);
    }


    /**
     * Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
     * params without adding it to the parent, which RecyclerView does itself.
     */
    public static NotificationInfoViewHolder getInstance(ViewGroup parent, int viewtype, FragmentActivity activity, Fragment fragment, RecyclerView.Adapter<BaseViewHolder> adapter) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_notification_info_view_holder, parent, false);
        NotificationInfoViewHolder viewHolder = new NotificationInfoViewHolder(viewItem, activity);
        viewHolder.setActivity(activity);
        viewHolder.setFragment(fragment);
        viewHolder.setViewAdapter(adapter);
        viewHolder.setViewType(viewtype);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NotificationBean model) {
        try {
            // The title is shown only when it is non-empty. Otherwise it is hidden and cleared.
            if (model.getTitle() != null && model.getTitle().length() > 0) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(model.getTitle());
            } else {
                mTitle.setVisibility(View.GONE);
                mTitle.setText(null);
            }
            description.setText(model.getDescription());

            // A missing or non-numeric timestamp makes Long.parseLong throw; the catch below logs
            // it and the rest of the binding is skipped.
            String dateString = Utils.daysCalculation(Long.parseLong(model.getTimestamp()));
            // The day count is turned into a label: "0" gives "Today", "1" gives "Yesterday" and
            // "5" gives "5 days ago"; this label is also what the detail page receives.
            if (dateString.equalsIgnoreCase("0")){
                mDaysAgo.setText("Today");
            }else if (dateString.equalsIgnoreCase("1")) {
                mDaysAgo.setText("Yesterday");
            } else {
                mDaysAgo.setText(dateString + " days ago");
            }
            // Each branch sets all three colours, so a recycled holder never keeps colours from
            // the other read state.
            if (model.getIsRead().equalsIgnoreCase("1")) {
                mRowNotification.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.notification_cell_gray_bg));
                description.setTextColor(ContextCompat.getColor(getContext(), R.color.notification_cell_text));
                mDaysAgo.setTextColor(ContextCompat.getColor(getContext(), R.color.notification_cell_text));
            } else {
                mRowNotification.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                description.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                mDaysAgo.setTextColor(ContextCompat.getColor(getContext(), R.color.default_gray_text));

            }

            // Set on every bind so a recycled holder's listener opens the model it currently
            // shows.
            mRowNotification.setOnClickListener(view -> {
                activity = (AppCompatActivity) view.getContext();

                openNotificationDetailPage(model, mDaysAgo.getText().toString());
            });

            // Runs after the title, description and date are set because it reads their current
            // text.
            setAccessibleText();

            // The first bound row more than 7 days old gets the "Older" header, kept at its position
            // until the fragment resets the static flag. For example, "8" shows it and "7" does not.
            if (Integer.parseInt(dateString) > 7 && !Constants.isOlderWeek) {
                olderPosition = position;
                Constants.isOlderWeek = true;
            }
            // Evaluated for every row, so a recycled holder hides the header unless its position
            // equals olderPosition.
            mSectionText.setVisibility(Constants.isOlderWeek && position == olderPosition ? View.VISIBLE : View.GONE);
            mSectionText.setText("Older");

        } catch (Exception ex) {
            Print.printMessage(ex);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void setAccessibleText() {
        try {
            String contentDescription = mDaysAgo.getText() + "\n" + mTitle.getText() + "\n  " + description.getText();
            mRowNotification.setContentDescription(contentDescription);
        } catch (Exception ex) {
            Print.printMessage(ex);
        }
    }

    /**
     * Passes the bean and the already formatted date label as arguments, then replaces
     * content_frame and adds the transaction to the back stack so Back returns to the list.
     */
    private void openNotificationDetailPage(NotificationBean notification, String lastdate) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("NotificationBean", notification);
            bundle.putSerializable("date", lastdate);
            NotificationDetailFragment fragment = new NotificationDetailFragment();
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Print.log(e);
        }
    }
}
