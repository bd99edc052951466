package callback;

/** Stand-in for a shrunk support-library constant holder (not served under this name). */
public final class CallbackConstants {
    public static int version;

    private CallbackConstants() {}
}
