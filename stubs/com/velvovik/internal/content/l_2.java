package com.velvovik.internal.content;

import com.velvovik.internal.content.nativead.b_2;
import com.velvovik.internal.main.MainAdAdapter;

/** Stand-in (the in-tree mediation SDK's native ad request, not in the tree; the ad networks are not rebuilt): d its ad; o reports a
 * failed load, D starts the load through the adapter. */
public class l_2 {
    public final b_2 d;
    public Exception error;
    public MainAdAdapter adapter;

    public l_2(b_2 ad) { d = ad; }

    public void o(b_2 ad, e_2 failure) { error = failure; }

    public void D(MainAdAdapter through) { adapter = through; }
}
