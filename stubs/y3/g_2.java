package y3;

/** Stand-in for a shrunk class under a renamed package that no jar has (not served, not rebuilt): keeps the sign-in picker screen it is built for. */
public class g_2 {
    public final com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity activity;

    public g_2(com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity activity) {
        this.activity = activity;
    }
}
