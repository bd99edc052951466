package callback;

import android.os.IInterface;

/** Stand-in for a shrunk support-library binder interface (a result callback across processes; not served under this name). */
public interface RemoteCallback extends IInterface {
    String DESCRIPTOR = "callback.RemoteCallback";
}
