/*
 * Static helpers for a button's visibility and a timestamp's age in days.
 */
package com.my.city.app.utils;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Shows the top bar's city-number button, or hides it.
     */
    public static void setCityNumber(Button button, boolean show) {
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whole days from a timestamp in seconds since the epoch to now: "0" today, "1" yesterday.
     */
    public static String daysCalculation(long timestamp) {
        // toDays truncates: a timestamp 2 days and 60 s old is 172,860,000 ms and gives "2", while
        // one 60 s short of 2 days gives "1".
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(timestamp)));
    }
}
