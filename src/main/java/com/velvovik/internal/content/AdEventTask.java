/*
 * Runs one deferred callback on an AbstractAdContent for a given CoreAd, choosing the callback by
 * kind: 0 calls onAdDestroyed, 1 calls onAdExpired, and any other value calls destroyAd.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.CoreAd;

public final class AdEventTask implements Runnable {

    public final int kind;
    public final AbstractAdContent owner;
    public final CoreAd ad;

    public AdEventTask(AbstractAdContent owner, CoreAd callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    owner.onAdDestroyed(ad);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    Logger2.log(6, owner, "On Ad Clicked " + Log.getStackTraceString(e));
                }
                break;
            case 1:
                try {
                    owner.onAdExpired(ad);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    Logger2.log(6, owner, "On Ad Expired " + Log.getStackTraceString(e));
                }
                break;
            // This branch has no try block, so anything destroyAd throws reaches whoever called
            // run.
            default:
                owner.destroyAd(ad);
                break;
        }
    }
}
