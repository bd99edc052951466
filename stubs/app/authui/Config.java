package app.authui;

/** Stand-in for the sign-in UI's flow settings under the name the tree uses (not served under this name): whether an anonymous user is upgraded, and the Firebase app's name. */
public class Config {
    public boolean upgradeEnabled;
    public String appName;
}
