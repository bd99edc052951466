package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the ironSource SDK's thread manager (an ad service, not rebuilt): a task handed with a latch runs, then the latch is released. */
public final class IronSourceThreadManager {
    private IronSourceThreadManager() {
    }

    public static void p(Runnable runnable, CountDownLatch latch) {
        try {
            runnable.run();
        } finally {
            latch.countDown();
        }
    }
}
