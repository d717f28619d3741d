/*
 * Requests one page of notifications. postData sets the page number that getPostData sends as
 * index=N, and parse turns the JSON array into NotificationBean objects through Gson, matching
 * fields by name. getCachedRecord answers from AppPreference without any request.
 */
package com.my.city.app.apicontroller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.city.app.beans.Notification;
import com.my.city.app.beans.NotificationBean;
import com.my.city.app.utils.AppPreference;
import com.my.city.app.utils.Callback;

import java.util.ArrayList;

/**
 * Posts index=N to the server's notifications path, which answers page N as a JSON array.
 */
public class FetchNotificationAPIController extends APIController<ArrayList<NotificationBean>> {

    private int index;

    public static FetchNotificationAPIController getController(Context context) {
        // Returns a new controller each time, so its attempt count starts at zero; the context is
        // not used.
        return new FetchNotificationAPIController();
    }

    public void postData(int index) {
        this.index = index;
    }

    @Override
    protected String getPath() {
        return "notifications";
    }

    @Override
    protected String getPostData() {
        return "index=" + index;
    }

    @Override
    protected ArrayList<NotificationBean> parse(String response) {
        return new Gson().fromJson(response, new TypeToken<ArrayList<NotificationBean>>() {}.getType());
    }

    /**
     * Replies with the list saved at the last successful request.
     */
    public static void getCachedRecord(Context context, Callback<ArrayList<Notification>> callback) {
        // Copies into a list of Notification, because a list of NotificationBean cannot be passed
        // as one. The reply comes synchronously and is empty when nothing was saved.
        callback.reply(new ArrayList<>(AppPreference.getInstance(context).getNotificationList()));
    }
}
