package com.velvovik.sdk.base;

import com.velvovik.internal.threads.TaskHandler;

/** Stand-in for the in-tree SDK's timed task (its file is missing; the SDK is not rebuilt): a task posted on a handler as a timeout. */
public interface HandlerTask extends Runnable {
    void setHandler(TaskHandler handler);

    boolean hasHandler();

    void cancelTimeout();
}
