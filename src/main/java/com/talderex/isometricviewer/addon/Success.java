/*
 * Terminal job state carrying the export result along with the job's token and start time.
 */
package com.talderex.isometricviewer.addon;

public final class Success extends JobState {
    /**
     * Mirrors the superclass token. Both are set from the same argument, and getToken returns this
     * field.
     */
    public final long jobToken;
    public final long startedAtMillis;
    public final BuildingAddonExportResult result;

    public Success(
            final long jobToken,
            final long startedAtMillis,
            final BuildingAddonExportResult result
    ) {
        super(jobToken);
        this.jobToken = jobToken;
        this.startedAtMillis = startedAtMillis;
        this.result = result;
    }

    @Override
    public final long getToken() {
        return jobToken;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        final Success success = (Success) other;
        if (jobToken != success.jobToken) return false;
        if (startedAtMillis != success.startedAtMillis) return false;
        // result must be non-null, because equals and hashCode both dereference it.
        return result.equals(success.result);
    }

    public final int hashCode() {
        // The local named result shadows the field, so the field's hash is read through
        // this.result. The fold uses multiplier 31 over token, start time and result.
        final int result;
        result = Long.hashCode(jobToken);
        int hash = result;
        hash = 31 * hash + Long.hashCode(startedAtMillis);
        hash = 31 * hash + this.result.hashCode();
        return hash;
    }

    public final String toString() {
        return "Success(token=" + jobToken + ", startedAtMillis=" + startedAtMillis + ", result=" + result + ")";
    }
}
