/*
 * Network callback that forwards connectivity changes to the tabs activity. Availability posts an
 * ActivityActionRunnable with code 6 and loss posts a BuildingsTabsTask with code 7, both through
 * runOnUiThread.
 */
package app.buildings;

import android.net.ConnectivityManager;
import android.net.Network;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

/** Notifies the tabs activity on its UI thread when a network becomes available or is lost. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final BuildingsTabsActivity buildingsTabsActivity;

    public NetworkStateCallback(BuildingsTabsActivity BuildingsTabsActivity) {
        buildingsTabsActivity = BuildingsTabsActivity;
    }

    public void onAvailable(Network network) {
        network.getClass();
        super.onAvailable(network);
        // ConnectivityManager calls these methods off the main thread, so the work is handed to
        // the UI thread before anything touches the activity's views.
        buildingsTabsActivity.runOnUiThread(new ActivityActionRunnable(buildingsTabsActivity, 6));
    }

    public void onLost(Network network) {
        network.getClass();
        super.onLost(network);
        BuildingsTabsActivity BuildingsTabsActivity = buildingsTabsActivity;
        BuildingsTabsActivity.runOnUiThread(new BuildingsTabsTask(BuildingsTabsActivity, 7));
    }


}
