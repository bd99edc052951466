package app.work;

/** Stand-in (WorkManager's foreground info under the name the tree uses): the notification id and notification. */
public class ForegroundDetails {
    public final int notificationId;
    public final android.app.Notification notification;

    public ForegroundDetails(int notificationId, android.app.Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
