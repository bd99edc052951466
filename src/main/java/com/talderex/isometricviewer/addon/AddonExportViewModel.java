/*
 * Holds the state of one add-on export job as LiveData and starts that job on a background worker.
 * startExport publishes a Running state under a fresh token, then hands an AddonTask to
 * ToastHelper.submit. If submit returns null, the state is replaced at once by an
 * OperationFailure. resetJob returns a finished job to Idle, but only when the caller's token
 * matches the current state. All three methods are synchronized on the view model, so their checks
 * and updates cannot interleave.
 */
package com.talderex.isometricviewer.addon;

import android.content.Context;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.archive.ToastHelper;

import java.util.concurrent.atomic.AtomicLong;

public final class AddonExportViewModel extends ViewModel {
    /**
     * Static, so tokens are unique across every view model in the process. The first token handed
     * out is 1, so Idle's token 0 never matches a real job.
     */
    public static final AtomicLong nextJobId = new AtomicLong(0L);
    public final MutableLiveData<JobState> state = new MutableLiveData<>();
    /**
     * Long.MIN_VALUE is a sentinel, so the first call with any other value is accepted.
     */
    public long lastSequence = Long.MIN_VALUE;

    /**
     * Compares only with the immediately previous value. The sequence A, A, B, A is accepted,
     * rejected, accepted, accepted.
     */
    public final synchronized boolean markSequence(final long sequence) {
        if (this.lastSequence == sequence) {
            return false;
        }
        this.lastSequence = sequence;
        return true;
    }

    public final synchronized boolean startExport(final Context context, final BuildingAddonExportRequest request) {
        // A second request while one is running returns false and leaves the state untouched.
        if (this.state.getValue() instanceof Running) {
            return false;
        }
        final Context appContext = context.getApplicationContext();
        final long token = nextJobId.incrementAndGet();
        final long startedAtMillis = SystemClock.elapsedRealtime();
        // Running is published before submitting, so observers see the queued stage at 0 even if
        // the worker starts late.
        this.state.setValue(new Running(token, startedAtMillis, "queued", 0));
        if (ToastHelper.submit(new AddonTask(appContext, request, token, startedAtMillis, this)) == null) {
            // The method still returns true here, because the request was accepted and the failure
            // is reported through state.
            this.state.setValue(new OperationFailure(0, token, startedAtMillis, "queue_failed", new IllegalStateException("Add-on export worker is unavailable")));
        }
        return true;
    }

    public final synchronized void resetJob(final long token) {
        final JobState state = (JobState) this.state.getValue();
        // A stale token from an earlier job is ignored, so it cannot clear a newer job's result.
        if (state == null || state.getToken() != token) {
            return;
        }
        // Only a finished state can be cleared, never an active run.
        if (state instanceof Running) {
            return;
        }
        this.state.setValue(Idle.IDLE);
    }
}
