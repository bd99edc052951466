/*
 * Completion handler for a Boolean task that does not check whether the task succeeded. It
 * refreshes analytics sampling and reads min_supported_version_code from the remote config. It
 * then decides whether the running build is below that minimum and hands the result to a
 * BillingCheckTask on the activity's UI thread.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ConcurrentHashMap;
import notifications.MathUtils;

public final class MinVersionCheckListener implements OnCompleteListener<Boolean> {
    public final BuildingsTabsActivity activity;
    public final oo.RemoteConfig remoteConfig;

    public MinVersionCheckListener(oo.RemoteConfig remoteConfig, BuildingsTabsActivity buildingsTabsActivity) {
        this.remoteConfig = remoteConfig;
        this.activity = buildingsTabsActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        ConcurrentHashMap cache = BuildingsTabsActivity.pendingRequests;
        task.getClass();
        AnalyticsSampling.refresh();
        // The value is converted to long and narrowed to int. A minimum of 0 or less disables the
        // check. For example, a minimum of 250 marks this build outdated, while 242 or lower does
        // not.
        int minVersionCode = (int) MathUtils.toLong(this.remoteConfig.getValue("min_supported_version_code"));
        // 242 is the version code of this build
        boolean outdated = minVersionCode > 0 && 242 < minVersionCode;
        BuildingsTabsActivity buildingsTabsActivity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it there.
        buildingsTabsActivity.runOnUiThread(new BillingCheckTask(buildingsTabsActivity, outdated));
    }
}
