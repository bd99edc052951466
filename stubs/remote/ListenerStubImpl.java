package remote;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.o5_2;

/** Stand-in for Play services' listener service proxy (not in the tree). */
public final class ListenerStubImpl extends o5_2 implements ListenerStub {
    public ListenerStubImpl(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IListenerService");
    }
}
