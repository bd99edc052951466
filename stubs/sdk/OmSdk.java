package sdk;

import android.content.Context;

/** Stand-in for the open measurement SDK's entry point under an invented name (not served): activated once with the app's context. */
public final class OmSdk {
    public static final OmSdk INSTANCE = new OmSdk();
    public volatile boolean activated;

    private OmSdk() {
    }

    public static void activate(Context context) {
        INSTANCE.activated = true;
    }
}
