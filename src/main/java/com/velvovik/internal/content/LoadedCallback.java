/*
 * Hands a loaded ad to its AbstractAdContent when this pending task runs, if the content still
 * exists.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.threads.PendingTask;
import com.velvovik.mediation.core.CoreAd;
import com.moloco.sdk.internal.publisher.j0_2;

import java.lang.ref.WeakReference;

public final class LoadedCallback extends PendingTask {

    public final WeakReference ref;
    public final CoreAd ad;

    public LoadedCallback(WeakReference ref, CoreAd ad) {
        this.ref = ref;
        this.ad = ad;
    }

    @Override
    public void run() {
        handler = null;
        AbstractAdContent adContent = (AbstractAdContent) ref.get();
        if (adContent == null) return;

        adContent.loaded = false;
        // A negative cost per mille marks a back fill ad: it is logged and, with autoload on, the
        // content's timeout is cancelled. Any other ad resets retryCount to 0.
        if (ad.getCostPerMille() < 0.0) {
            if (j0_2.y(adContent, 3)) {
                Logger2.log(3, adContent, ad.getSourceName() + ": Apply back fill ad");
            }
            if (adContent.autoloadEnabled) {
                adContent.cancelTimeout();
            }
        } else {
            adContent.retryCount = 0;
        }
        try {
            adContent.onAdStateLoaded(ad);
        } catch (AssertionError error) {
            throw error;
        } catch (Throwable error) {
            Logger2.log(6, adContent, "On Ad Loaded " + Log.getStackTraceString(error));
        }
    }
}
