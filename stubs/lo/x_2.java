package lo;

import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's wake lock holder under a shrunk name no jar has (the served library keeps it
 * package-private): a delivered intent's work is complete (TaskResultHandler2 kind 2), so the wake lock it carries
 * goes; no wake lock is taken here.
 */
public final class x_2 {
    private x_2() {}

    public static void c(Intent intent) {
        intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent");
    }
}
