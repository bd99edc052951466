package androidx.credentials.playservices;

/**
 * Stand-in for the credentials library's hidden activity (not served): only the static under its shrunk name that
 * ui.checkemail.SuccessDispatcher reads before it hands a result on (the read value is not used).
 */
public final class HiddenActivity {
    public static int e;

    private HiddenActivity() {
    }
}
