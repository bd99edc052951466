/*
 * Receives a SortingActivity and starts an interstitial before a building or world flow. It packs
 * its fields into an InterstitialFinishedAction and builds a ProgressRunnable of kind 0 over
 * navigator. It then passes both, with a placement and a copied extras bundle, to
 * AdsSingleton.showInterstitialAd.
 */
package app.buildings;

import android.os.Bundle;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.SortingActivity;

/**
 * Shows the interstitial before world list / building editor flows via {@link AdsSingleton}.
 */
public final class ShowInterstitialAction implements kotlin.jvm.functions.Function1 {
    public final com.talderex.isometricviewer.engine.EditorMode mode;
    public final boolean worldListFlow;
    public final boolean rewardable;
    public final BuildingOnline building;

    public final LoadOutcome resultCallback;
    public final CatalogOwner navigator;

    public final Class activityClass;
    public final String placement;
    public final String source;
    public final String screen;
    public final Bundle extras;
    public final int sessionId;

    public ShowInterstitialAction(boolean worldListFlow, Bundle extras, CatalogOwner navigator,
                           String placement, BuildingOnline building, LoadOutcome resultCallback, Class activityClass,
                           com.talderex.isometricviewer.engine.EditorMode mode,
                           int sessionId, String source,
                           String screen, boolean rewardable) {
        this.extras = extras;
        this.navigator = navigator;
        this.placement = placement;
        this.building = building;
        this.resultCallback = resultCallback;
        this.activityClass = activityClass;
        this.mode = mode;
        this.sessionId = sessionId;
        this.source = source;
        this.screen = screen;
        this.rewardable = rewardable;
        this.worldListFlow = worldListFlow;
    }

    @Override
    public Object invoke(Object o) {
        // o must be a SortingActivity, or the cast throws ClassCastException.
        SortingActivity a = (SortingActivity) o;
        // resultCallback fills the target's navigator slot and navigator fills its host slot,
        // following that constructor's order.
        InterstitialFinishedAction instance = new InterstitialFinishedAction(sessionId, building, mode, resultCallback, navigator,
                activityClass, placement, source, screen, worldListFlow, rewardable);
        ProgressRunnable activity = new ProgressRunnable(navigator, 0);
        // worldListFlow true gives pre_world; false gives pre_review, even when the mode is
        // building editing.
        String adsPlacement = worldListFlow ? "pre_world" : "pre_review";
        // Copying keeps the added ad_stage out of the extras Bundle held by this action.
        Bundle bundle = new Bundle(extras);
        // worldListFlow is checked first and gives before_world_list; otherwise BUILDING_EDITING
        // gives before_editor, and any other mode, including null, gives before_review.
        bundle.putString("ad_stage", worldListFlow
                ? "before_world_list"
                : (mode == com.talderex.isometricviewer.engine.EditorMode.BUILDING_EDITING
                ? "before_editor"
                : "before_review"));
        AdsSingleton.showInterstitialAd(a, instance, activity, adsPlacement, bundle);
        return kotlin.Unit.INSTANCE;
    }
}
