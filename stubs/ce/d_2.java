package ce;

import android.util.Log;
import com.google.android.gms.tasks.OnFailureListener;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a request's failure, logged. */
public class d_2 implements OnFailureListener {
    public final Object request;
    public final int kind;

    public d_2(Object request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) { Log.w("TokenRequest", "failed", e); }
}
