package app.activityresult;

/** Stand-in for an activity result callback under a name no jar has: the answer handed on (`NotificationPermissionCallback`, the notification permission's). */
public interface ResultListener {
    void onResult(Object result);
}
