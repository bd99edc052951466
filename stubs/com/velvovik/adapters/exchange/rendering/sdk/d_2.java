package com.velvovik.adapters.exchange.rendering.sdk;

/** Stand-in for the in-tree SDK's shrunk holder whose singleton (b.a) the rewarded video's open checks before it opens the browser. */
public class d_2 {
    public static final class b {
        public static final b a = new b();
    }
}
