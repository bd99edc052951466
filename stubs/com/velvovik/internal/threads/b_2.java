package com.velvovik.internal.threads;

import java.util.concurrent.ThreadFactory;

/** Stand-in for the in-tree SDK's thread factory under its shrunk name (not served): threads of a given name. */
public final class b_2 implements ThreadFactory {
    private final String name;

    public b_2(String name) { this.name = name; }

    @Override
    public Thread newThread(Runnable r) { return new Thread(r, name); }
}
