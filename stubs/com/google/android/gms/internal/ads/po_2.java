package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): an image; zzg its drawable, wrapped. */
public class po_2 {
    public app.wrapping.WrappedValue drawable;

    public app.wrapping.WrappedValue zzg() throws RemoteException { return drawable; }
}
