package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

/** Stand-in (the ads SDK's client internals under this name, not in the served jar): zza loads a class from the Play services module; the module is not on this device, so it refuses. */
public final class zzs {
    private zzs() {}

    public static Object zza(Context context, String className, Object factory) throws zzr {
        throw new zzr("Could not load remote class " + className);
    }
}
