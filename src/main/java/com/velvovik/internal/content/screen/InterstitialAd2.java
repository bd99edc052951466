/*
 * Interstitial screen ad that enforces a cooldown after each dismissal: onAdClosed2 records the
 * time in the static lastDismissTime, getDelay turns the configured interval into remaining
 * milliseconds, and selectLoader may replace that interval from remote configuration.
 */
package com.velvovik.internal.content.screen;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.CoreAd;

public final class InterstitialAd2 extends ScreenAd {

    public int minIntervalSeconds = -1;
    public int defaultIntervalSeconds = -1;

    public InterstitialAd2(String placementId) {
        super(null, placementId, 5);
    }

    @Override
    public final void onAdClosed2(CoreAd ad) {
        lastDismissTime.set(System.currentTimeMillis());
        super.onAdClosed2(ad);
    }

    @Override
    public final int getDelay() {
        int delay = Logger2.defaultCooldown();
        int interval = minIntervalSeconds;
        // A value of -1 or lower falls back to defaultIntervalSeconds, and an unset default of -1
        // becomes 0; a remote 0 stays 0 and never falls back, giving no cooldown.
        if (interval <= -1) {
            interval = defaultIntervalSeconds;
            if (interval == -1) {
                // No interval configured: no cooldown after dismiss
                interval = 0;
            }
        }
        if (interval > 0) {
            // Example: interval 30 and a dismissal 10000 ms ago give cooldown 20000, returned if
            // it exceeds the default cooldown.
            long endTime = interval * 1000L + lastDismissTime.get();
            long cooldown = endTime - System.currentTimeMillis();
            if (cooldown > 0) {
                delay = Math.max(delay, (int) cooldown);
            }
        }
        return delay;
    }

    @Override
    public final void selectLoader(MainAdAdapter adapter) {
        super.selectLoader(adapter);
        if (adapter.isInitialized()) {
            minIntervalSeconds = adapter.appSettings.config.minInterval;
            if (minIntervalSeconds > 0) {
                Logger2.log(3, this,
                        "Min interval locked to " + minIntervalSeconds + " by remote configuration");
            }
        }
    }

}
