package rv;

import android.content.Context;
import android.content.Intent;

/** Stand-in for a shrunk helper of an ad SDK under a name no jar has (not served, not rebuilt): starts an activity from a context. */
public class a_2 {
    public static void c0(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
