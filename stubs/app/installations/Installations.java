package app.installations;

/** Stand-in for a Firebase library internal under a name no jar has (not served, not rebuilt): the app installation's id service. */
public class Installations {
}
