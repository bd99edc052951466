package com.velvovik.adapters.exchange.rendering.loading;

/** Stand-in (the in-tree exchange SDK's video ad loader, not in the tree): its context reference (b), owner (d) and load task (f); f(error) a failed load, which it keeps (error). */
public class g_2 {
    public Object b;
    public Object d;
    public Object f;
    public Exception error;

    public void f(Exception error) {
        this.error = error;
    }
}
