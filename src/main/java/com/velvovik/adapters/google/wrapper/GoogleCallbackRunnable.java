/*
 * Runs one Google mediation callback on the main thread. Type 0 reports an impression, 1 reports
 * the ad closed, and any other value reports a click.
 */
package com.velvovik.adapters.google.wrapper;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class GoogleCallbackRunnable implements Runnable {

    public final int type;
    public final GoogleMediationBridge bridge;

    public GoogleCallbackRunnable(GoogleMediationBridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        MediationAdCallback callback;
        switch (type) {
            case 0:
                // Each case reads the bridge's adCallback when the task runs, not when it is
                // posted, and does nothing if the callback is null at that moment.
                callback = bridge.adCallback;
                if (callback != null) callback.reportAdImpression();
                break;
            case 1:
                callback = bridge.adCallback;
                if (callback != null) callback.onAdClosed();
                break;
            default:
                callback = bridge.adCallback;
                if (callback != null) callback.reportAdClicked();
                break;
        }
    }
}
