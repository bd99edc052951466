package ut;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): H makes the failure status of a backend error message. */
public final class a_2 {
    private a_2() {}

    public static com.google.android.gms.common.api.Status H(String message) {
        return new com.google.android.gms.common.api.Status(17499, message);
    }
}
