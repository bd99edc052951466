/*
 * Handles callbacks for one rewarded-ad showing in the premium features flow. It holds a screen
 * ad, a RewardedSlot, a result listener and two shared AtomicBoolean flags. b and d both restore
 * the rewarded callback for the slot's restorePlacement and then call
 * showPremiumFeaturesRewardedAd$finish. b passes the current premiumRewarded value, while d always
 * passes false. c only logs a reward failure, e does nothing beyond its null check, and f logs the
 * show event and the impression price.
 */
package app.buildings;

import android.app.Activity;
import android.os.Bundle;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.RewardedResultListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PremiumRewardedCallback extends com.velvovik.sdk.screen.d_2 {
    public final Activity activity;
    public final RewardedSlot placement;
    public final com.velvovik.sdk.screen.b_2 screenAd;
    public final RewardedResultListener resultListener;
    /**
     * Passed to finish as is, so whoever shares this flag sees the same object.
     */
    public final AtomicBoolean rewardGranted;
    /**
     * Read only in b, as a single get at the moment finish is called.
     */
    public final AtomicBoolean premiumRewarded;

    public PremiumRewardedCallback(Activity activity, com.velvovik.sdk.screen.b_2 s, RewardedSlot rewardedPlacement, AtomicBoolean rewardGranted, RewardedResultListener resultListener,
                            AtomicBoolean premiumRewarded) {
        super(0);
        this.activity = activity;
        this.screenAd = s;
        this.placement = rewardedPlacement;
        this.rewardGranted = rewardGranted;
        this.resultListener = resultListener;
        this.premiumRewarded = premiumRewarded;
    }

    @Override
    public void b(com.velvovik.sdk.a_2 ad) {
        // Null check: a null ad throws NullPointerException before anything is restored.
        ad.getClass();
        AdsSingleton instance = AdsSingleton.INSTANCE;
        String restorePlacement = this.placement.restorePlacement;
        // The restore comes before finish here, in the same order as d.
        instance.restoreRewardedCallback(screenAd, restorePlacement);
        instance.showPremiumFeaturesRewardedAd$finish(rewardGranted, resultListener, premiumRewarded.get());
    }

    @Override
    public void c(int kind, gb.a_2 adError) {
        // kind must not be 0, because throw null raises NullPointerException.
        if (kind == 0) throw null;
        AppTelemetry telemetry = AppSingleton.telemetry;
        AdsSingleton instance = AdsSingleton.INSTANCE;
        Bundle bundle = instance.createPremiumFeaturesParams(activity);
        int code = adError.a;
        // c takes reason from getEventNameByCode, while d always reports show_failed, and both log
        // under cas_premium_features_reward_failed.
        bundle.putString("reason", instance.getEventNameByCode(code));
        bundle.putInt("error_code", code);
        telemetry.logAnalyticsEvent(bundle, "cas_premium_features_reward_failed");
    }

    @Override
    public void d(int kind, gb.a_2 adError) {
        if (kind == 0) throw null;
        AppTelemetry telemetry = AppSingleton.telemetry;
        AdsSingleton instance = AdsSingleton.INSTANCE;
        Bundle bundle = instance.createPremiumFeaturesParams(activity);
        bundle.putString("reason", "show_failed");
        // Unlike c, d adds the source placement and then also closes the flow with a false reward
        // flag.
        bundle.putString("reward_source_placement", placement.restorePlacement);
        bundle.putInt("error_code", adError.a);
        telemetry.logAnalyticsEvent(bundle, "cas_premium_features_reward_failed");
        instance.restoreRewardedCallback(screenAd, placement.restorePlacement);
        instance.showPremiumFeaturesRewardedAd$finish(rewardGranted, resultListener, false);
    }

    @Override
    public void e(com.velvovik.sdk.a_2 ad) {
        ad.getClass();
    }

    @Override
    public void f(com.velvovik.sdk.a_2 ad) {
        ad.getClass();
        AppTelemetry telemetry = AppSingleton.telemetry;
        AdsSingleton instance = AdsSingleton.INSTANCE;
        Bundle bundle = instance.createPremiumFeaturesParams(activity);
        bundle.putString("reward_source_placement", placement.restorePlacement);
        telemetry.logAnalyticsEvent(bundle, "cas_premium_features_reward_show");
        // Logs the impression price separately from the analytics event, under the
        // rewarded_premium_features label.
        instance.logRewardedImpressionPrice(ad, "rewarded_premium_features");
    }
}
