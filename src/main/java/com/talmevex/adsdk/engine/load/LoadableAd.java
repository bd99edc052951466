/*
 * An ad that loads itself and reports its own outcome through a callback set on it.
 */
package com.talmevex.adsdk.engine.load;

import com.talmevex.adsdk.api.base.Ad;

public interface LoadableAd<T extends Ad> {
    interface LoadCallback<TT extends Ad> {
        void onAdLoaded(TT ad);
        void onAdFailed(TT ad, int errorCode, String message);
    }
    void setLoadCallback(LoadCallback<T> callback);
}
