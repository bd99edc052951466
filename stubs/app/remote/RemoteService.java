package app.remote;

import android.os.IBinder;

/** Stand-in for a Play services remote service proxy under the name TypedDelegate uses (no jar has it): the same proxy as remote.RemoteService. */
public class RemoteService extends remote.RemoteService {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
