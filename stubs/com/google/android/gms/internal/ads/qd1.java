package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the ads SDK's future that runs a task once its inputs are done (a shrunk name no jar has). */
public class qd1 extends CompletableFuture<Object> {
    public final ia1 inputs;
    public Object r;

    public qd1(ia1 inputs, boolean allMustSucceed, boolean unused) {
        this.inputs = inputs;
    }

    /** Starts the task. */
    public void v() {
        if (r instanceof Runnable) ((Runnable) r).run();
    }
}
