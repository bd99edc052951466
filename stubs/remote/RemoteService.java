package remote;

import android.os.IBinder;

/** Stand-in for a Play services remote service proxy under the name the tree uses (no jar has it). */
public class RemoteService extends com.google.android.gms.internal.measurement.o5_2 {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
