package com.my.city.app.beans;

import java.io.Serializable;

/**
 * A notification as the cache hands it on.
 */
public class Notification implements Serializable {
}
