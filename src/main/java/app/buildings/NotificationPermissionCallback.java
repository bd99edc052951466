/*
 * Small adapter whose host means something different for each interface. As a SuccessContinuation
 * it ignores the previous result and starts the host's TaskStarter task. As a ResultListener it
 * handles the answer to the notification permission request for a BuildingsTabsActivity host.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ConcurrentHashMap;

import app.activityresult.ResultListener;
import app.events.ValueListener;
import app.tasks.TaskStarter;

public final class NotificationPermissionCallback implements ValueListener, ResultListener, SuccessContinuation {
    public final Object host;

    public NotificationPermissionCallback(Object host) { this.host = host; }

    @Override
    public Task then(Object o) {
        return ((TaskStarter) this.host).start();
    }

    @Override
    public void onResult(Object o) {
        final BuildingsTabsActivity activity = (BuildingsTabsActivity) this.host;
        // The result must be a non-null Boolean; unboxing a null throws NullPointerException.
        boolean isGranted = (Boolean) o;
        ConcurrentHashMap cache = BuildingsTabsActivity.sharedCache;
        // The permission is marked as asked whatever the answer. The answer is then tracked as
        // granted or denied, and the profile hint is shown in both cases.
        NotificationPermissionState.instance.markPermissionAsked(activity);
        SocialAnalytics.track("notification_permission", "confirmed_follow", isGranted ? "granted" : "denied");
        BuildingCatalogUtils.showProfileHint(activity);
    }
}
