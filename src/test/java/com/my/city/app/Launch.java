/*
 * Lets a person look at the app under Robolectric. It starts MainActivity and prints the screen
 * text, and each line typed pauses, resumes and reprints it until input ends. No server is started
 * here, so requests go to Constants.serverUrl.
 */
package com.my.city.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Scanner;

/**
 * Starts the app as the launcher does and prints its screen; each line typed resumes it and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        ActivityController<MainActivity> app = NotificationTest.start();
        for (Scanner in = new Scanner(System.in); ; app.pause().resume(), NotificationTest.waitForList()) {
            System.out.println(NotificationTest.screen(app.get()));
            if (!in.hasNextLine()) return;
            in.nextLine();
        }
    }
}
