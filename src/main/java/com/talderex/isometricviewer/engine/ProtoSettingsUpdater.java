package com.talderex.isometricviewer.engine;

import com.google.android.gms.internal.ads.dl_2;
import com.google.android.gms.internal.ads.fs1;
import com.google.android.gms.internal.ads.ol_2;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.qj_2;
import com.google.android.gms.internal.ads.v30;

public final class ProtoSettingsUpdater implements qj_2
{
    public boolean enabled;
    public int count;
    
    @Override
    public void a(ol_2 arg)
    {
        int ignored = v30.f0;
        fs1 builder = dl_2.A();
        boolean current = ((dl_2) builder.d).z();
        boolean enabled = this.enabled;
        // enabled is written only when it differs from the builder's current value.
        if (current != enabled) {
            builder.c();
            ((dl_2) builder.d).B(enabled);
        }
        // count is written on every call, whatever its previous value.
        int count = this.count;
        builder.c();
        ((dl_2) builder.d).C(count);
        dl_2 settings = (dl_2) builder.e();
        // The built settings are then stored into arg.
        arg.c();
        ((pl_2) arg.d).I(settings);
    }
}
