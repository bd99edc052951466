package service;

import android.os.IBinder;

/** Stand-in for a Play services remote service proxy under a name no jar has (not served under this name): the binder and its interface name. */
public class ServiceStub {
    public final IBinder binder;
    public final String descriptor;

    public ServiceStub(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
