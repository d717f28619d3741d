/*
 * Saves the notification list as one JSON string under notification_list in the private
 * app_preference file, and reads it back with Gson. getInstance builds a new object each time, but
 * all of them share that file.
 */
package com.my.city.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.city.app.beans.NotificationBean;

import java.util.ArrayList;

/**
 * The app's saved state: the notification list of the last successful request.
 */
public class AppPreference {

    private static final String NOTIFICATION_LIST = "notification_list";
    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    public void saveNotificationList(ArrayList<NotificationBean> list) {
        // apply writes to disk later, but a getNotificationList that follows in this process
        // already sees the new value.
        preferences.edit().putString(NOTIFICATION_LIST, new Gson().toJson(list)).apply();
    }

    public ArrayList<NotificationBean> getNotificationList() {
        String json = preferences.getString(NOTIFICATION_LIST, null);
        // When nothing was saved, or the list was removed, this gives a new empty list.
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<NotificationBean>>() {}.getType());
    }

    public void removeNotificationList() {
        preferences.edit().remove(NOTIFICATION_LIST).apply();
    }

    /**
     * Each successful request saves its list.
     */
    public boolean isOfflineStoringEnable() {
        // Always true here.
        return true;
    }
}
