package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's future listener under a shrunk name no jar has): when the future is done, runs the task (kind 0). */
public class yd1 implements Runnable {
    private final Object future;
    private final Object task;

    public yd1() { this(0, null, null); }

    public yd1(int kind, Object future, Object task) {
        this.future = future;
        this.task = task;
    }

    @Override
    public void run() {
        if (task instanceof Runnable) ((Runnable) task).run();
    }
}
