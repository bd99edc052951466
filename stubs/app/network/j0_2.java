package app.network;

/** Stand-in for the media player's utilities under a shrunk name (not in the tree): the device's SDK level. */
public final class j0_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
