package com.google.android.gms.internal.ads;

import com.talderex.isometricviewer.shizuku.InspectResult;
import java.util.Optional;

/** Stand-in for the ads SDK's program machine (a shrunk name no jar has): its value stack, frames and reader. */
public final class dd_2 {
    public final InspectResult a;
    public final ho0 b = new ho0();
    public final tc_2 c;

    public dd_2(InspectResult stack, tc_2 reader) {
        this.a = stack;
        this.c = reader;
    }

    /** Unwinds one frame's values; empty when that went well. */
    public Optional a() {
        return Optional.empty();
    }
}
