/*
 * Carries every argument of a building launch until refresh replays them. ShowInterstitialAction
 * creates it from its own fields and passes it to AdsSingleton.showInterstitialAd together with a
 * ProgressRunnable.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;

import app.worlds.Refreshable;

/**
 * Runs after the interstitial. It rebuilds the launch as a LaunchBuildingAction with the same
 * arguments and hands it, with host, to BuildingTaskManager.complete.
 */
public final class InterstitialFinishedAction implements Refreshable {
    public final com.talderex.isometricviewer.engine.EditorMode mode;
    /**
     * This receives the CatalogOwner that ShowInterstitialAction calls navigator.
     */
    public final CatalogOwner host;
    public final boolean worldListFlow;
    public final boolean rewardable;
    public final BuildingOnline building;

    /**
     * This receives the LoadOutcome that ShowInterstitialAction calls resultCallback.
     */
    public final LoadOutcome navigator;

    public final Class activityClass;
    public final int sessionId;
    public final String source;
    public final String screen;
    public final String placement;

    /**
     * Parameter order differs from field order: flag sets worldListFlow and z sets rewardable, and
     * both come last.
     */
    public InterstitialFinishedAction(int sessionId, BuildingOnline buildingOnline, com.talderex.isometricviewer.engine.EditorMode mode,
                               LoadOutcome loadOutcome, CatalogOwner loadBuildingCompletion,
                               Class cls, String placement, String source, String screen, boolean flag, boolean z) {
        this.host = loadBuildingCompletion;
        this.worldListFlow = flag;
        this.placement = placement;
        this.building = buildingOnline;
        this.navigator = loadOutcome;
        this.activityClass = cls;
        this.mode = mode;
        this.sessionId = sessionId;
        this.source = source;
        this.screen = screen;
        this.rewardable = z;
    }

    @Override
    public void refresh() {
        kotlinx.coroutines.CoroutineScope scope = BuildingTaskManager.scope;
        int sessionId = this.sessionId;
        BuildingOnline building = this.building;
        com.talderex.isometricviewer.engine.EditorMode mode = this.mode;
        LoadOutcome navigator = this.navigator;
        CatalogOwner host = this.host;
        Class cls = this.activityClass;
        String placement = this.placement;
        String source = this.source;
        String screen = this.screen;
        boolean flag = this.worldListFlow;
        boolean rewardable = this.rewardable;
        // host is used twice, as the first argument to complete and inside the rebuilt
        // LaunchBuildingAction.
        CatalogOwner action = host;
        // Arguments follow this constructor's order, so a change to either signature must be
        // matched in the other.
        LaunchBuildingAction launchBuildingAction = new LaunchBuildingAction(sessionId, building, mode, navigator, host,
                cls, placement, source, screen, flag, rewardable);
        BuildingTaskManager.complete(action, launchBuildingAction);
    }
}
