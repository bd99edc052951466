package ll;

import android.content.Context;
import android.os.Handler;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): the review service of a package (b); a its connection to the Play Store, which this machine has not (null); c its log. */
public class e_2 {
    public interface Connection {
        Handler a();
    }

    public static final class Logger {
        public final String b = "PlayCore";

        public void b(String format, Object... args) { android.util.Log.i(b, String.format(format, args)); }
    }

    public static final Logger c = new Logger();
    public final String b;
    public final Connection a = null;

    public e_2(Context context) { b = context.getPackageName(); }
}
