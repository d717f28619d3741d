/*
 * Gson fills these fields by name, both from the server's JSON and from the saved list. All of
 * them are strings, so an unparseable timestamp arrives unchanged, and Notification makes the bean
 * Serializable for Bundles.
 */
package com.my.city.app.beans;

/**
 * One notification as the server sends it: timestamp in seconds since the epoch, isRead "1" when read.
 */
public class NotificationBean extends Notification {

    private String title;
    private String description;
    private String timestamp;
    private String isRead;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getIsRead() {
        return isRead;
    }
}
