/*
 * Runs a billing availability check for a BuildingsTabsActivity. On Google Play it obtains a
 * billing client, starts its task and passes the same showResult flag to the success and failure
 * listeners. For any other store, or if setting up the client throws, it calls
 * onBillingUnavailable, but only when showResult is true.
 */
package app.buildings;

import ui.checkemail.SuccessDispatcher;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.gms.tasks.Task;

public final class BillingCheckTask implements Runnable {

    public final BuildingsTabsActivity activity;

    public final boolean showResult;

    public BillingCheckTask(final BuildingsTabsActivity activity, final boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public final void run() {
        final BuildingsTabsActivity activity = this.activity;
        // The listeners are given this activity, so a finishing or destroyed one gets no check at
        // all.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // The flag is stored on the activity before any client call, even when the check then
        // fails.
        activity.showResult = this.showResult;
        if (activity.appStore == AppStore.GOOGLE_PLAY) {
            try {
                final fl.d_2 client = gc.a_2.u(activity);
                final Task connectTask = client.a();
                connectTask.addOnSuccessListener(new SuccessDispatcher(new com.talderex.isometricviewer.engine.CallbackDispatcher(this.showResult, client, activity), 15))
                        .addOnFailureListener(new BuildingsFailureListener(activity, this.showResult));
            } catch (final Exception billingException) {
                // Only errors that isRetryableError accepts are sent to the crash reporter.
                if (BuildingCatalogUtils.isRetryableError(billingException)) {
                    AppSingleton.crashReporter.report(billingException);
                }
                if (this.showResult) {
                    activity.onBillingUnavailable();
                }
            }
        } else if (this.showResult) {
            activity.onBillingUnavailable();
        }
    }
}
