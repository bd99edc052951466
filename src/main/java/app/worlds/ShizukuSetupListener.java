/*
 * Handles the Shizuku onboarding dialog button. It logs the chosen action with the given state and
 * completes the first tracker if one is set. It then opens the Shizuku app when installed, or its
 * store page otherwise.
 */
package app.worlds;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.talderex.isometricviewer.WorldsManagerActivity;

public final class ShizukuSetupListener implements DialogInterface.OnClickListener {
    public final WorldsManagerActivity activity;
    public final boolean appInstalled;
    public final String state;
    /**
     * Only element 0 is read, and a null there is skipped.
     */
    public final OnboardingTracker[] callbacks;

    public ShizukuSetupListener(
            WorldsManagerActivity activity,
            boolean appInstalled,
            String state,
            OnboardingTracker[] callbacks
    ) {
        this.activity = activity;
        this.appInstalled = appInstalled;
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = appInstalled ? "open_app" : "open_play_store";
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("state", state);
        activity.logEvent(bundle, "shizuku_onboarding_action");

        // The tracker is completed before any launch is tried, so it records the intended action
        // even when the store fallback runs.
        if (callbacks[0] != null) {
            callbacks[0].complete(action);
        }

        if (appInstalled) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("moe.shizuku.privileged.api");
            // No launch intent, or a launch that fails with ActivityNotFoundException, falls back
            // to the store page.
            if (intent == null) {
                activity.openShizukuStorePage();
                return;
            }
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                activity.reportError(e);
                activity.openShizukuStorePage();
                return;
            }
        }

        activity.openShizukuStorePage();
    }
}
