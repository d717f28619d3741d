/*
 * Mutable app-wide values; APIController reads serverUrl on every attempt, so changing it
 * redirects the next request.
 */
package com.my.city.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constants {

    /**
     * Section flags of the notification list, reset for each new list.
     */
    public static boolean isThisWeek = false;
    public static boolean isOlderWeek = false;

    /**
     * Settings: the top bar's colour, its title's colour and the city's server.
     */
    public static int topBar_Color = 0xFF1565C0;
    public static int font_color = Color.WHITE;
    /**
     * Requests append the path to this, so it must end with a slash.
     */
    public static String serverUrl = "http://localhost:8080/";

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }
}
