package yads;

import android.content.DialogInterface;

/** Stand-in (the Yandex ad SDK's internals under a shrunk name no jar has; not rebuilt): a hands a dialog button press to the ad's callback. */
public final class xg0 {
    private xg0() {}

    public static void a(callback.Callback2 callback, DialogInterface dialog, int which) {
        callback.invoke();
    }

    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
}
