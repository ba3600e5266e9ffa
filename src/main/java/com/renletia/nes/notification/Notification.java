package com.renletia.nes.notification;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the signed-in user's notifications in a single static instance. Each row is a map whose
 * keys are the KEY_ constants below, the names NotificationAdapter reads.
 */
public class Notification {

    /**
     * Created eagerly and shared by every screen, so a replaced list is seen everywhere.
     */
    private static Notification notification = new Notification();

    public static final String KEY_NOTIFICATION_OID = "userNotificationOID";
    public static final String KEY_STATUS = "status";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_POSTED_ON = "postedOn";
    public static final String KEY_LONG_DESC = "longDesc";
    public static final String KEY_PHOTO_URL = "photoURL";
    public static final String KEY_NOTIFICATION_TYPE = "notificationType";
    public static final String KEY_URL = "url";
    public static final String KEY_ENTITY_ID = "entityId";
    public static final String KEY_ID = "ID";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_SELECTED_FEEDBACK = "SelectedFeedback";

    /** Status of a notification not yet opened. */
    public static final String STATUS_UNREAD = "UnRead";

    private ArrayList<HashMap<String, String>> notificationList = new ArrayList<>();

    public static Notification getInstance() {
        return notification;
    }

    public ArrayList<HashMap<String, String>> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(ArrayList<HashMap<String, String>> notificationList) {
        // Stores the given list, not a copy, and adapters holding the old list keep it.
        this.notificationList = notificationList;
    }

    /** The number of rows whose status is still "UnRead". */
    public int getUnreadCount() {
        int count = 0;
        for (HashMap<String, String> row : notificationList) {
            // The match is case-sensitive, so "unread" counts as read. A row with no status also
            // counts as read.
            if (STATUS_UNREAD.equals(row.get(KEY_STATUS))) {
                count++;
            }
        }
        return count;
    }
}
