package app.platform;

/** Stand-in for a Firebase library internal under a name no jar has (not served, not rebuilt): the Firebase app instance. */
public class AppInstance {
}
