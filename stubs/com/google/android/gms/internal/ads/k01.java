package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Stand-in for a shrunk Play services client of the ads SDK that no jar has: a client of a bound service whose
 * interface is n01, needing the given Play services version.
 */
public class k01 extends BaseGmsClient<n01> {
    private final int minApkVersion;

    public k01(Context context, Looper looper, BaseConnectionCallbacks callbacks,
               BaseOnConnectionFailedListener listener, int minApkVersion) {
        super(context, looper, 116, callbacks, listener, null);
        this.minApkVersion = minApkVersion;
    }

    @Override
    public int getMinApkVersion() {
        return minApkVersion;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.internal.ads.k01.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return n01.DESCRIPTOR;
    }

    @Override
    protected n01 createServiceInterface(IBinder binder) {
        return new n01(binder);
    }
}
