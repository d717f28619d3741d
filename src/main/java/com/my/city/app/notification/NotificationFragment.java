/*
 * Shows the notification list screen. When the view is created it binds the widgets, restyles the
 * shared toolbar and attaches one adapter backed by mNotificationList. Each resume then asks the
 * server for notifications. A successful response replaces the list and is saved to AppPreference
 * as a cache. Failure, network error, token expiry or being offline fill the list from that cache
 * instead. notifyNotificationAdapter is the single point where data enters the list, and it also
 * clears the static Constants.isOlderWeek flag that the row view holders read to place the "Older"
 * header.
 */
package com.my.city.app.notification;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.city.app.BaseFragment;
import com.my.city.app.MainActivity;
import com.my.city.app.Print;
import com.my.city.app.R;
import com.my.city.app.apicontroller.APIController;
import com.my.city.app.apicontroller.FetchNotificationAPIController;
import com.my.city.app.apicontroller.WebControllerCallback;
import com.my.city.app.beans.Notification;
import com.my.city.app.beans.NotificationBean;
import com.my.city.app.notification.adapter.NotificationAdapter;
import com.my.city.app.requestpatrol.EndLessScroll;
import com.my.city.app.utils.AppPreference;
import com.my.city.app.utils.Callback;
import com.my.city.app.utils.Constants;
import com.my.city.app.utils.CustomTextView;
import com.my.city.app.utils.Functions;
import com.my.city.app.utils.Utils;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private final static String PAGE_TITLE = "Notifications";
    private EndLessScroll endlessScroll;
    private RecyclerView mListView;
    private NotificationAdapter mNotificationAdapter;
    /**
     * Handed to the adapter once in createNotificationAdapterIfRequired; afterwards it is only
     * cleared and appended to, never reassigned, so notifyDataSetChanged works on the same object
     * the adapter was given.
     */
    private ArrayList<NotificationBean> mNotificationList = new ArrayList<>();
    private RelativeLayout mRlNotification;
    /**
     * Page index sent with each request; while it is 0, notifyNotificationAdapter treats every
     * result as the first page and replaces the list instead of appending.
     */
    private int INDEX = 0;
    /**
     * Created lazily on the first online fetch and then kept for the fragment's lifetime.
     */
    private FetchNotificationAPIController notificationAPIController;

    private CustomTextView mTvThisweek;

    public NotificationFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lyt_notification_page, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUI must find mListView before anything uses it, and the adapter must
        // exist before setNotificationAdapter can attach it.
        initUI(view);
        updateToolbarUI();
        createNotificationAdapterIfRequired();
        setNotificationAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from a detail page, so the list is requested
        // again each time with the progress dialog shown.
        fetchNotificationIfRequired(true);
    }

    /**
     * Fetch Notification list from server
     * @param showProgress
     */
    private void fetchNotificationIfRequired(boolean showProgress) {
        try {
            fetchNotificationList(showProgress);
        } catch (Exception ex) {
            Print.printMessage(ex);
        }
    }

    /**
     * Fetch Notification list based on Index Pagination
     * @param showProgress
     */
    private void fetchNotificationList(boolean showProgress) {
        try {
            if (Constants.isOnline(getActivity())) {
                // One controller is kept and reused, so notifyNotificationAdapter can reset its
                // call attempts after any outcome.
                if (notificationAPIController == null) {
                    notificationAPIController = FetchNotificationAPIController.getController(getActivity());
                }
                // The page index is set on the controller before the request starts so the request
                // carries it.
                notificationAPIController.postData(INDEX);
                notificationAPIController.startWebService(new WebControllerCallback<ArrayList<NotificationBean>>() {
                    @Override
                    public void pre() {
                        if (showProgress) {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void postSuccess(ArrayList<NotificationBean> list) {
                        try {
                            // The adapter is updated before the cache is written, so fresh rows
                            // appear even if saving then throws; removing the old list first
                            // leaves only this latest response stored.
                            notifyNotificationAdapter(list);
                            AppPreference.getInstance(getActivity()).removeNotificationList();
                            AppPreference.getInstance(getActivity()).saveNotificationList(list);
                            dismissProgressDialog();
                        } catch (Exception e) {
                            Print.log(e);
                        }
                    }

                    @Override
                    public void postFail(APIController controller, String message) {
                        try {
                            dismissProgressDialog();
                            // Falls back to the list last saved by postSuccess so the screen still
                            // shows earlier data after a failed request.
                            notifyNotificationAdapter(AppPreference.getInstance(getActivity()).getNotificationList());
                        } catch (Exception e) {
                            Print.log(e);
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        try {
                            dismissProgressDialog();
                            notifyNotificationAdapter(AppPreference.getInstance(getActivity()).getNotificationList());
                        } catch (Exception e) {
                            Print.log(e);
                        }
                    }

                    @Override
                    public void onTokenExp() {
                        dismissProgressDialog();
                        notifyNotificationAdapter(AppPreference.getInstance(getActivity()).getNotificationList());
                    }
                });
            } else {
                // Offline: no request is made and the cached list is shown straight away.
                notifyNotificationAdapter(AppPreference.getInstance(getActivity()).getNotificationList());
                dismissProgressDialog();
            }
        } catch (Exception ex) {
            Print.printMessage(ex);
        }
    }

    /**
     * Notify Notification Adapter when data is inserted or updated
     *
     * @param list new notification list
     */
    private void notifyNotificationAdapter(ArrayList<NotificationBean> list) {
        try {
            if (INDEX == 0) {
                mNotificationList.clear();
                // Cleared before notifyDataSetChanged so the rebound rows can choose a new "Older"
                // header row; a flag left set from the last binding would keep the header hidden.
                Constants.isOlderWeek = false;
            }
            mNotificationList.addAll(list);
            mNotificationAdapter.notifyDataSetChanged();
            // The controller is still null if the fragment has only taken the offline branch so
            // far.
            if (notificationAPIController != null) {
                notificationAPIController.resetCallAttempt();
            }
            isShowNoNotificationFoundMessage();
        } catch (Exception e) {
            Print.log(e);
        } finally {
            dismissProgressDialog();
        }
    }

    /**
     * Shows the empty-state layout and hides the "this week" label when there are no rows, and the
     * reverse otherwise; called after every list update.
     */
    private void isShowNoNotificationFoundMessage() {
        try {
            if (mNotificationList.size() == 0) {
                mRlNotification.setVisibility(View.VISIBLE);
                mTvThisweek.setVisibility(View.GONE);
            } else {
                mRlNotification.setVisibility(View.GONE);
                mTvThisweek.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Print.printMessage(e);
        }
    }

    /**
     * to show offline cached notification data
     */
    private void showOfflineCachedNotificationData() {
        try {
            boolean storeData = AppPreference.getInstance(getContext()).isOfflineStoringEnable();
            if (INDEX == 0) {
                if (storeData) {
                    FetchNotificationAPIController.getCachedRecord(getActivity(), new Callback<ArrayList<Notification>>() {
                        @Override
                        public void reply(ArrayList<Notification> obj) {
                        }
                    });
                } else {
                    Functions.showToast(getActivity(), getResources().getString(R.string.no_internet));
                }
            } else {
                dismissProgressDialog();
            }
            isShowNoNotificationFoundMessage();
        } catch (Exception e) {
            Print.log(e);
            dismissProgressDialog();

        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * setting appropriate notification adapter to listview.
     */
    private void setNotificationAdapter() {
        try {
            // The guard keeps an adapter that is already attached instead of setting it a second
            // time.
            if (mListView.getAdapter() == null) {
                mListView.setAdapter(mNotificationAdapter);
            }
        } catch (Exception e) {
            Print.printMessage(e);
        }
    }

    /**
     * Create new notification adapter if required
     */
    private void createNotificationAdapterIfRequired() {
        try {
            // The adapter lives on the fragment, so when the view is recreated the same adapter
            // and list are reused rather than rebuilt.
            if (mNotificationAdapter == null) {
                mNotificationAdapter = new NotificationAdapter(this);
                mNotificationAdapter.setData(mNotificationList);
            }
        } catch (Exception ex) {
            Print.printMessage(ex);
        }
    }

    /**
     * Initialize XML widget UI
     *
     * @param view Root View Object
     */
    private void initUI(View view) {
        mListView = view.findViewById(R.id.listview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(layoutManager);

        mRlNotification = view.findViewById(R.id.rl_no_notification);

        mTvThisweek = view.findViewById(R.id.mTvThisweek);

        // Both static flags are cleared whenever the view is created so section state from an
        // earlier visit does not carry into this one.
        Constants.isThisWeek = false;
        Constants.isOlderWeek = false;

        Log.e("TAG", "isOlderWeek 1111: >>>"+Constants.isOlderWeek);
        Log.e("TAG", "isThisWeek 1111: >>>"+Constants.isThisWeek);


    }

    /**
     * update Toolbar UI with customised values
     */
    private void updateToolbarUI() {
        // These toolbar views are static on MainActivity and shared across screens, so this screen
        // sets its own colours, title and button visibility each time its view is created.
        MainActivity.topbar_rl_bg.setBackgroundColor(Constants.topBar_Color);
        MainActivity.actionbar_left_phone.setVisibility(View.INVISIBLE);
        MainActivity.actionbar_left_back.setVisibility(View.INVISIBLE);
        Utils.setCityNumber(MainActivity.btn_city_no, false);
        MainActivity.actionbar_tv_title.setText(getResources().getString(R.string.menu_notification));
        MainActivity.actionbar_tv_title.setTextColor(Constants.font_color);
    }
}
