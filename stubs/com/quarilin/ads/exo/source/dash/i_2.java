package com.quarilin.ads.exo.source.dash;

/** Stand-in for a shrunk class of an ad SDK's media player copy under a name no jar has (not served, not rebuilt): the two calls a deferred runnable makes are recorded. */
public class i_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void f() {
        calls.add("f");
    }

    public void h() {
        calls.add("h");
    }
}
