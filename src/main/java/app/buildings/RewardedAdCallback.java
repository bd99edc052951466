/*
 * Rewarded ad listener tied to one placement name. On f, it logs a reward analytics event built
 * for that placement and then logs the impression price for it. b and d set
 * AdsSingleton.activeRewardedShow back to false. e only checks its argument for null.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.AppSingleton;

public final class RewardedAdCallback extends com.velvovik.sdk.screen.d_2 {
    public final String placement;

    public RewardedAdCallback(String placement) {
        super(0);
        this.placement = placement;
    }

    @Override
    public final void b(com.velvovik.sdk.a_2 ad) {
        ad.getClass();
        // Resets the shared activeRewardedShow flag. d does the same after its own check, so both
        // paths leave the flag false.
        AdsSingleton.activeRewardedShow.set(false);
    }

    @Override
    public final void f(com.velvovik.sdk.a_2 ad) {
        ad.getClass();
        // The analytics bundle is built from the app context held by AdsSingleton and this
        // callback's placement, and is logged before the impression price.
        AppSingleton.analytics.logAnalyticsEvent(AdsSingleton.INSTANCE.createRewardParams(AdsSingleton.appContext, this.placement), "cas_reward_ad_show");
        AdsSingleton.INSTANCE.logRewardedImpressionPrice(ad, this.placement);
    }

    @Override
    public final void c(int i, gb.a_2 adError) {
        if (i == 0) {
            throw null;
        }
    }

    @Override
    public final void d(int adFormat, gb.a_2 adError) {
        if (adFormat == 0) {
            throw null;
        }
        AdsSingleton.activeRewardedShow.set(false);
    }

    @Override
    public final void e(com.velvovik.sdk.a_2 ad) {
        ad.getClass();
    }

}
