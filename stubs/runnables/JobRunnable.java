package runnables;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the crash reporter's job runner under this name (not in the tree): runs its job, then counts its latch down. */
public final class JobRunnable implements Runnable {
    public final int kind;
    public final jobs.Job job;
    public final CountDownLatch latch;

    public JobRunnable(int kind, jobs.Job job, CountDownLatch latch) {
        this.kind = kind;
        this.job = job;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            job.run();
        } finally {
            latch.countDown();
        }
    }
}
