// Stand-in for the FirebaseUI sign-in flow's settings (a sign-in service, not rebuilt), under the renamed name the
// tree uses: the project's API key and the email link the flow was started with, if any; the same settings as
// app.authui.Config (whether an anonymous user is upgraded, the app's name), which it extends.
package model;

public class Config extends app.authui.Config {
    public final String apiKey;
    public final String emailLink;

    public Config(String apiKey, String emailLink) {
        this.apiKey = apiKey;
        this.emailLink = emailLink;
    }
}
