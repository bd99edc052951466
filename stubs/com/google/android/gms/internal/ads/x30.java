package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a video command target; c sends a command. */
public class x30 {
    public final Sink c = new Sink();

    /** Keeps the commands sent (no ad web view runs them). */
    public static class Sink {
        public final List<Object[]> sent = new ArrayList<>();

        public void b(String command, Map<?, ?> params) { sent.add(new Object[]{command, params}); }
    }
}
