package com.talderex.isometricviewer.engine;

/** How long a world read may go without progress: kind 1 is an import (one minute), others 30 seconds. */
public final class RunnerOption {
    public final int kind;

    public RunnerOption(int kind) {
        this.kind = kind;
    }

    public long idleMillis() {
        return kind == 1 ? 60_000L : 30_000L;
    }
}
