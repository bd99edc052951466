/*
 * Job state for an export in progress: token, start time, stage label and percent. startedAtMillis
 * comes from SystemClock.elapsedRealtime, so it counts from boot rather than wall-clock time.
 */
package com.talderex.isometricviewer.addon;

public final class Running extends JobState {
    /**
     * Duplicates the superclass token. Both come from the same constructor argument, and getToken
     * returns this copy.
     */
    public final long jobToken;
    public final long startedAtMillis;
    public final int progress;
    public final String stage;

    /**
     * The parameters take stage before progress, which differs from the field and toString order.
     */
    public Running(
            final long jobToken,
            final long startedAtMillis,
            final String stage,
            final int progress
    ) {
        super(jobToken);
        this.jobToken = jobToken;
        this.startedAtMillis = startedAtMillis;
        this.progress = progress;
        this.stage = stage;
    }

    @Override
    public final long getToken() {
        return jobToken;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Running)) return false;
        final Running running = (Running) other;
        if (jobToken != running.jobToken) return false;
        if (startedAtMillis != running.startedAtMillis) return false;
        if (progress != running.progress) return false;
        // stage must be non-null, because equals and hashCode both dereference it.
        return stage.equals(running.stage);
    }

    public final int hashCode() {
        int result;
        // Folds the same four fields as equals with multiplier 31.
        result = Long.hashCode(jobToken);
        result = 31 * result + Long.hashCode(startedAtMillis);
        result = 31 * result + Integer.hashCode(progress);
        result = 31 * result + stage.hashCode();
        return result;
    }

    public final String toString() {
        return "Running(token=" + jobToken + ", startedAtMillis=" + startedAtMillis + ", progress=" + progress + ", stage=" + stage + ")";
    }
}
