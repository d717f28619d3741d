/*
 * Shows message as a short Toast; Toast needs a thread with a Looper.
 */
package com.my.city.app.utils;

import android.content.Context;
import android.widget.Toast;

public class Functions {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
