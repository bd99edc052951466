package dialogs;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the in-app review library's review manager under a renamed name (the review service is not rebuilt): the handler its answers come on. */
public class DialogLauncher {
    public final Object handler = new Handler(Looper.getMainLooper());
}
