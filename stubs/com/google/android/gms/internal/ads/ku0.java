package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's merged runnable under its shrunk name (the ads SDK is not rebuilt): kind 24, posted to the
 * UI thread by app.jaldevo.ClickHandler kind 3 with the tracker and its view, keeps them; the SDK's view step it runs
 * is not rebuilt.
 */
public final class ku0 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object view;

    public ku0(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
    }
}
