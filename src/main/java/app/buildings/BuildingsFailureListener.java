/*
 * Handles a failed Play services Task for BuildingsTabsActivity. The exception goes to
 * AppSingleton.telemetry only when BuildingCatalogUtils.isRetryableError accepts it. The activity
 * reloads whenever reloadOnFailure is set, whatever that check says.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.ConcurrentHashMap;

public final class BuildingsFailureListener implements OnFailureListener {
    public final BuildingsTabsActivity activity;
    public final boolean reloadOnFailure;


    public BuildingsFailureListener(BuildingsTabsActivity activity, boolean reloadOnFailure) {
        this.reloadOnFailure = reloadOnFailure;
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exc) {
        ConcurrentHashMap cache = BuildingsTabsActivity.pendingRequests;
        // Calling getClass on the argument makes a null exception throw NullPointerException
        // before any reporting.
        exc.getClass();
        if (BuildingCatalogUtils.isRetryableError(exc)) {
            AppSingleton.telemetry.reportError(exc);
        }
        if (this.reloadOnFailure) {
            this.activity.reload();
        }
    }
}
