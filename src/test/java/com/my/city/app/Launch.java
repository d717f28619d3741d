package com.my.city.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, on Robolectric, and prints its screen once the list has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        System.out.println(NotificationTest.screen(NotificationTest.start().get()));
    }
}
