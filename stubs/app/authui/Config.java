package app.authui;

/** Stand-in for the sign-in UI's flow settings under the name the tree uses (not served under this name): whether an anonymous user is upgraded, the Firebase app's name and the enabled providers. */
public class Config {
    public boolean upgradeEnabled;
    public String appName;
    public final java.util.List<identity.ProviderConfig> providerConfigs = new java.util.ArrayList<>();
}
