package remote;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.o5_2;

/** Stand-in for Play services' data service proxy (not in the tree). */
public final class DataStubImpl extends o5_2 implements DataStub {
    public DataStubImpl(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IDataService");
    }
}
