package com.ironsource.environment.thread;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the ad SDK's thread helper under its shrunk name (not rebuilt): names a worker thread and keeps it in a reference. */
public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        /** A thread named name that runs runnable; ref holds the newest one. */
        public static Thread b(String name, AtomicReference ref, Runnable runnable) {
            Thread thread = new Thread(runnable, name);
            ref.set(thread);
            return thread;
        }
    }
}
