package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Play services' shrunk binder proxy base (not served under this name): one-way calls with the interface token (w1/x1, also under the names s1/t1 that other callers use). */
public class o5_2 {
    private final IBinder remote;
    private final String descriptor;

    public o5_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel w1() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void x1(Parcel parcel, int code) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel s1() {
        return w1();
    }

    public final void t1(Parcel parcel, int code) throws RemoteException {
        x1(parcel, code);
    }
}
