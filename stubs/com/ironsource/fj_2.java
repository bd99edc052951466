package com.ironsource;

/** Stand-in for an ad SDK's merged task under its shrunk name (not served, not rebuilt): kind 22 tells a media source listener that a format changed. */
public final class fj_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object listener;
    public final Object data;

    public fj_2(int kind, Object owner, Object listener, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        if (kind == 22) {
            ((mediasource.MediaSourceEventListener) listener).onDownstreamFormatChanged((mediasource.MediaLoadData) data);
        }
    }
}
