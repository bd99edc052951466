package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

/** Stand-in for the ads SDK's program call frames (a shrunk name no jar has): c is a frame's state. */
public final class ho0 {
    public final Object d = new ArrayDeque<ho0>();
    /** ads: as a completion task, its owner and kind. */
    public Object owner;
    public int kind;

    public ho0() {
    }

    public ho0(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** internals: as the bind step of a submitted future, its owner and the completer it reports to. */
    public Object completer;

    public ho0(Object owner, Object completer) {
        this.owner = owner;
        this.completer = completer;
    }
    public long c;
    public long position;
    public int depth;

    /** Pushes a frame. */
    public void c(long state, long position, int depth) {
        ho0 frame = new ho0();
        frame.c = state;
        frame.position = position;
        frame.depth = depth;
        ((ArrayDeque<ho0>) d).push(frame);
    }

    /** Pops the top frame. */
    public ho0 j() throws xc_2 {
        ho0 frame = ((ArrayDeque<ho0>) d).poll();
        if (frame == null) throw new xc_2();
        return frame;
    }
}
