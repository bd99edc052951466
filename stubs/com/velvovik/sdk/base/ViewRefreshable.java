package com.velvovik.sdk.base;

import com.velvovik.internal.threads.TaskHandler;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): a view's refresh counter, a task posted on a handler that can be stopped. */
public interface ViewRefreshable extends Runnable {
    void setHandler(TaskHandler handler);

    boolean isRunning();

    void stopRefresh();
}
