package appcheck;

/** Stand-in for Firebase App Check's token response under a name no jar has (not served): the token it carries. */
public class AppCheckTokenResult {
    public final String token;

    public AppCheckTokenResult(String token) {
        this.token = token;
    }
}
