package nl;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): the review error codes' names (a) and their reference anchors (b). */
public final class a_2 {
    private a_2() {}

    public static final Map<Integer, String> a = new HashMap<>();
    public static final Map<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "The Play Store app is either not installed or not the official version.");
        a.put(-100, "Unknown error.");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
        b.put(-100, "INTERNAL_ERROR");
    }
}
