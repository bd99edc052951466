package app.events;

/** Stand-in for a listener type of a library under a name no jar has (`NotificationPermissionCallback` implements it): none of its members is called. */
public interface ValueListener {
}
