package appcheck;

import errors.AppCheckException;

/** Stand-in for Firebase App Check's token under a name no jar has (not served): a token, or the failure that stands in its place. */
public class AppCheckToken {
    public final String token;
    public final AppCheckException error;

    public AppCheckToken(String token, AppCheckException error) {
        this.token = token;
        this.error = error;
    }

    public static AppCheckToken fromResult(AppCheckTokenResult result) {
        return new AppCheckToken(result.token, null);
    }
}
