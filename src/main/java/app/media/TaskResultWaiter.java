/*
 * Serves as two unrelated callbacks depending on the interface used. As a completion listener, it
 * settles a TaskCompletionSource: it fails the task on an exception, and otherwise sets the
 * result, either at once or after waiting up to two seconds for a job run on a new thread. As a
 * track-list builder, it creates one h_2 per track in a group, and all of them share a single
 * kind-0 AudioPassthroughFilter built on the track selector.
 */
package app.media;

import app.media.h_2;
import app.media.l_2;
import app.media.p_2;
import app.media.s_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import completion.CompletionListener;

import i5.q0_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import jobs.Job;

import com.google.common.collect.ImmutableList;

import results.TaskExecutors;
import results.TaskResult;

import runnables.JobRunnable;

public final class TaskResultWaiter implements p_2, CompletionListener {
    public final Object source;
    public final Object listener;
    /**
     * Decides in onFailure whether to wait for the job; in c it is passed to every h_2.
     */
    public final boolean waitForResult;
    public final Object result;

    public TaskResultWaiter(boolean waitForResult, Object source, Object listener, Object result) {
        this.source = source;
        this.listener = listener;
        this.waitForResult = waitForResult;
        this.result = result;
    }

    @Override
    public void onFailure(Exception exception) {
        Job job = (Job) this.source;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.listener;
        TaskResult taskResult = (TaskResult) this.result;
        if (exception != null) {
            // The try variants leave a task that is already complete unchanged.
            taskCompletionSource.trySetException(exception);
            return;
        }
        boolean wait = this.waitForResult;
        if (wait) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new JobRunnable(5, job, countDownLatch)).start();
            ExecutorService executor = TaskExecutors.executor;
            boolean interrupted = false;
            try {
                // Wait up to two seconds for the job, ignoring interrupts until done
                long nanoTime = System.nanoTime();
                long nanos = 2000000000L;
                long deadline = nanoTime + 2000000000L;
                while (true) {
                    try {
                        // After an interrupt, the wait resumes with the time left to the fixed
                        // deadline; once that is zero or negative, await returns immediately and
                        // the loop ends.
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                        nanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt status that was swallowed while waiting.
                    Thread.currentThread().interrupt();
                }
            }
            // Set once the latch opens or two seconds pass, whichever comes first, so a slow job
            // does not block completion.
            taskCompletionSource.trySetResult(taskResult);
        } else if (!wait) {
            taskCompletionSource.trySetResult(taskResult);
        }
    }

    @Override
    public ImmutableList c(int rendererIndex, q0_2 group, int[] support) {
        s_2 trackSelector = (s_2) this.source;
        l_2 parameters = (l_2) this.listener;
        int[] adaptiveSupport = (int[]) this.result;
        AudioPassthroughFilter audioPassthroughFilter = new AudioPassthroughFilter(trackSelector, 0);
        // Each renderer has one requested support value, shared by all of its tracks.
        int requested = adaptiveSupport[rendererIndex];
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
            builder.add(new h_2(rendererIndex, group, trackIndex, parameters, support[trackIndex], this.waitForResult, audioPassthroughFilter, requested));
        }
        return builder.build();
    }
}
