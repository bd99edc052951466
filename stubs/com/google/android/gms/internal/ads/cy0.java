package com.google.android.gms.internal.ads;

import android.view.View;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a tracked view: b its listener (and b(view) starts tracking a view), f whether it is finished. */
public class cy0 {
    public Listener b;
    public boolean f;
    public View view;

    /** Told a view's visibility. */
    public interface Listener {
        void a(View view, gy0 visibility);
    }

    public void b(View value) { view = value; }
}
