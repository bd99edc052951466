/*
 * Runnable that dismisses the given OnboardingTracker with the reason "timeout".
 */
package com.talderex.isometricviewer.engine;

import app.worlds.OnboardingTracker;

public final class TimeoutRunnable implements Runnable {
    public final int kind;

    public final OnboardingTracker callback;

    public TimeoutRunnable(OnboardingTracker onboardingTracker, int i) {
        this.kind = i;
        this.callback = onboardingTracker;
    }

    @Override
    public final void run() {
        OnboardingTracker callback;
        // Every kind, whether 0, 1 or any other, makes the same dismiss call, so kind does not
        // change the outcome.
        switch (this.kind) {
            case 0:
                callback = this.callback;
                callback.dismiss("timeout");
                break;
            case 1:
                callback = this.callback;
                callback.dismiss("timeout");
                break;
            default:
                callback = this.callback;
                callback.dismiss("timeout");
                break;
        }
    }
}
