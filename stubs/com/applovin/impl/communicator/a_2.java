/* Stand-in for an in-tree SDK class under its short name (no published jar has it): only the kinds the world storage helpers and the startup use. */
package com.applovin.impl.communicator;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kinds 2, 3 and 4: a busy world-read worker refuses more work, which its callers report as busy. Kinds 5 and 6: the
 * thread factory of a single-thread executor (the startup's).
 */
public final class a_2 implements RejectedExecutionHandler, ThreadFactory {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        throw new RejectedExecutionException("world worker " + kind + " is busy");
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, "worker-" + kind);
    }
}
