package callback;

import android.os.IBinder;

/** Stand-in for the shrunk proxy of RemoteCallback to another process's binder (not served under this name). */
public final class RemoteCallbackProxy implements RemoteCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
