package com.velvovik.internal.threads;

/**
 * Stand-in for the in-tree SDK's scheduled task base (its file is missing; the SDK is not rebuilt): a task that
 * knows the handler it waits on, which it clears when it runs (LoadedCallback, RetryTask).
 */
public abstract class PendingTask implements Runnable {
    public TaskHandler handler;
}
