package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk track id generator of the ads SDK's media code (not served): ids one after another. */
public final class fa_2 {
    private int next;

    /** The track id (e) and format id (f) made by a(); b() checks that a() ran. */
    public int e = -1;
    public String f;

    public void a() {
        e = nextId();
        f = String.valueOf(e);
    }

    public void b() {
        if (e < 0) throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
    }

    public int nextId() {
        return next++;
    }
}
