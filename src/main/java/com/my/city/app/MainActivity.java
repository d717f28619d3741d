/*
 * Sets up the main screen and keeps its top bar views in static fields, so other classes can
 * change the bar without holding the activity. It also puts the notification list into
 * content_frame.
 */
package com.my.city.app;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.city.app.notification.NotificationFragment;

/**
 * The app's start: a top bar over content_frame, which first holds the notification list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These statics point at the views of the most recently created MainActivity, and each
     * onCreate overwrites them.
     */
    public static RelativeLayout topbar_rl_bg;
    public static Button actionbar_left_back;
    public static Button actionbar_left_phone;
    public static TextView actionbar_tv_title;
    public static Button btn_city_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        topbar_rl_bg = findViewById(R.id.topbar_rl_bg);
        actionbar_left_back = findViewById(R.id.actionbar_left_back);
        actionbar_left_phone = findViewById(R.id.actionbar_left_phone);
        actionbar_tv_title = findViewById(R.id.actionbar_tv_title);
        btn_city_no = findViewById(R.id.btn_city_no);
        // After re-creation the fragment manager restores the fragment already in content_frame,
        // so replacing it only on a fresh start avoids building the list twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new NotificationFragment())
                    .commit();
        }
    }
}
