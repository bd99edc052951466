// Stand-in for the ad network SDK's error object (not served), under the short name the app uses:
// a code and a message. The placeholder ad network (com.velvovik.sdk.screen.b_2) reports these.
package gb;

public class a_2 {
    /** The ad is not loaded yet. */
    public static final a_2 b = new a_2(1, "Ad not ready");
    /** The device has no network connection. */
    public static final a_2 d = new a_2(2, "No internet connection");
    /** No ad to show. */
    public static final a_2 e = new a_2(3, "No fill");
    /** Another fullscreen ad is already showing. */
    public static final a_2 g = new a_2(6, "Already displayed");

    public final int a;
    public final String c;

    public a_2(int code, String message) {
        this.a = code;
        this.c = message;
    }

    public int a() {
        return a;
    }
}
