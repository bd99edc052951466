package remote;

import android.os.Bundle;

/** Stand-in for a Play service client's waiting request under the name its caller uses (not in the tree): its code and the callback that takes its answer. */
public final class PendingRequest {
    /** The callback of a request, which an error answer reaches as a bundle. */
    public interface Callback {
        void onError(Bundle error);
    }

    public final int code;
    public final Callback callback;

    public PendingRequest(int code, Callback callback) {
        this.code = code;
        this.callback = callback;
    }

    public boolean matches(int code) {
        return this.code == code;
    }
}
