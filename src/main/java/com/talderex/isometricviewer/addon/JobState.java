/*
 * Base of the job states, carrying the token that ties a state to one startExport call.
 */
package com.talderex.isometricviewer.addon;

public abstract class JobState {
    public final long token;

    public JobState(final long token) {
        this.token = token;
    }

    public long getToken() {
        return this.token;
    }
}
