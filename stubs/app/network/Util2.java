package app.network;

import android.os.Build;
import java.util.Objects;

/** Stand-in for the media library's utility class under this name (not in the tree): the SDK level and null-safe equality. */
public final class Util2 {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util2() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
