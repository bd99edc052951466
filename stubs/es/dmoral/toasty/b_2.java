// Stand-in for Toasty under its short names (e error, p success).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class b_2 {
    public static Toast e(Context context, CharSequence message, int duration) {
        return Toasty.error(context, message, duration);
    }

    public static Toast p(Context context, CharSequence message, int duration) {
        return Toasty.success(context, message, duration);
    }
}
