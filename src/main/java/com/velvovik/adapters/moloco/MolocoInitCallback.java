/*
 * Reports the outcome of Moloco SDK initialization to the stored AdUnit. The AdUnit is cast to
 * AdInitializer, which receives either a success signal or an error with code 7 that carries
 * Moloco's status description.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.internal.content.AdInitializer;
import com.velvovik.mediation.core.AdUnit;
import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import errors.AdError2;

public final class MolocoInitCallback implements MolocoInitializationListener {

    /**
     * This must actually be an AdInitializer, otherwise the casts in the status callback throw
     * ClassCastException.
     */
    public final AdUnit initCallback;

    public MolocoInitCallback(AdUnit initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onMolocoInitializationStatus(MolocoInitStatus initStatus) {
        if (initStatus.getInitialization() == Initialization.SUCCESS) {
            ((AdInitializer) initCallback).onInitSuccess();
        } else {
            AdError2 error = new AdError2(7, initStatus.getDescription());
            ((AdInitializer) initCallback).reportError(error);
        }
    }
}
