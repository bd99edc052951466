package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's signal upload callback (a shrunk name no jar has): what it was handed; the result of the upload is dropped. */
public class r01 implements dv0 {
    public final Object owner;
    public final boolean mode;
    public final java.util.List formats;
    public final wj_2 signals;
    public final bk_2 network;

    public r01(Object owner, boolean mode, java.util.List formats, wj_2 signals, bk_2 network) {
        this.owner = owner;
        this.mode = mode;
        this.formats = formats;
        this.signals = signals;
        this.network = network;
    }

    @Override
    public void zza(Throwable throwable) {
    }

    @Override
    public void zzb(Object value) {
    }
}
