/*
 * Writes a caught exception at error level under tag MyCity, with its stack trace; String.valueOf
 * prints a missing message as null.
 */
package com.my.city.app;

import android.util.Log;

/**
 * Logs exceptions that the app catches and goes on from.
 */
public class Print {

    private static final String TAG = "MyCity";

    public static void printMessage(Exception ex) {
        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }

    public static void log(Exception ex) {
        printMessage(ex);
    }
}
