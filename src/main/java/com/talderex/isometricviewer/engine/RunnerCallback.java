package com.talderex.isometricviewer.engine;

import java.io.InterruptedIOException;

/** The error a stalled world read ends with (kind 0: WorldReadFailure.TIMEOUT's message). */
public final class RunnerCallback {
    public final int kind;

    public RunnerCallback(int kind) {
        this.kind = kind;
    }

    public Exception stalled() {
        return new InterruptedIOException("world_read_timeout");
    }
}
