package app.core3

import app.worlds.Refreshable

/**
 * What runs once an interstitial ad is done (AdsSingleton.showInterstitialAd calls refresh), chosen by [kind]:
 * 1 runs the step that waited for the ad (a Runnable: SocialSearchTask mode 0's permission poll);
 * 5 ends the add-on export on its screen (ActivityDeferredAction kind 2).
 */
class SwitchDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Refreshable {
    override fun refresh() {
        when (kind) {
            1 -> (target as Runnable).run()
            5 -> app.buildings.ActivityDeferredAction(target as com.talderex.buildingsformcpe.SortingActivity, 2).run()
        }
    }
}
