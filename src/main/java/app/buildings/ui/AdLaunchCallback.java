/*
 * Carries the values of one editor launch until the ad step calls back. refresh then wraps those
 * values in a BannerStandardDispatcher and gives BuildingTaskManager.complete a callback that
 * invokes that dispatcher with the activity it receives.
 */
package app.buildings.ui;

import android.content.Intent;

import app.buildings.BuildingTaskManager;
import app.buildings.CatalogOwner;
import app.buildings.DownloadWorkspace;

import app.worlds.Refreshable;


/**
 * Runs when the ad step finishes. It passes the owner, code, flow id, workspace and prepared
 * intent on to BuildingTaskManager.complete.
 */
public final class AdLaunchCallback implements Refreshable {
    public final CatalogOwner owner;
    public final int code;
    public final String flowId;
    public final DownloadWorkspace workspace;
    public final Intent intent;

    /**
     * EditorLaunchAction fills code from its flags and flowId from its install flow id; all five
     * values are kept unchanged for refresh.
     */
    public AdLaunchCallback(CatalogOwner downloadCallback, int code, String flowId, DownloadWorkspace workspace, Intent intent) {
        this.owner = downloadCallback;
        this.code = code;
        this.flowId = flowId;
        this.workspace = workspace;
        this.intent = intent;
    }

    @Override
    public final void refresh() {
        kotlinx.coroutines.CoroutineScope scope = BuildingTaskManager.scope;
        // The dispatcher is built once, before complete is called, so the callback sees these
        // fields; the trailing 4 is passed through as given.
        com.startapp.sdk.ads.banner.bannerstandard.BannerStandardDispatcher launch =
                new com.startapp.sdk.ads.banner.bannerstandard.BannerStandardDispatcher(this.owner, this.code, this.flowId, this.workspace, this.intent, 4);
        BuildingTaskManager.complete(this.owner, activity -> {
            launch.invoke(activity);
            return kotlin.Unit.INSTANCE;
        });
    }
}
