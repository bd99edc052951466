/*
 * Registers activity lifecycle callbacks, then builds a DynamicLoader through DynamicLoaderFactory
 * while holding that class's lock, pausing 200 ms between failed attempts. The loader, or null and
 * the last error, goes to the factory's initialize step, and the factory's initializing flag is
 * cleared afterwards.
 */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class d_2 implements Runnable {

    public final Context c;
    public final boolean d;
    public final MultithreadedBundleWrapper e;
    public final AudienceNetworkAds.InitListener f;

    public d_2(Context context, MultithreadedBundleWrapper bundleWrapper,
            AudienceNetworkAds.InitListener listener, boolean fallbackDisabled) {
        this.c = context;
        this.d = fallbackDisabled;
        this.e = bundleWrapper;
        this.f = listener;
    }

    @Override
    public final void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(c);
        DynamicLoader loaded = null;
        Throwable loadError = null;
        // Locking the factory class keeps this build from overlapping other code that synchronizes
        // on the same class.
        synchronized (DynamicLoaderFactory.class) {
            // Up to three attempts; only the last failure is reported.
            for (int i = 0; i < 3; ++i) {
                try {
                    loaded = DynamicLoaderFactory.doMakeLoader(c, false);
                    // Clears an error left by an earlier failed attempt, so a later success passes
                    // a null error on.
                    loadError = null;
                    break;
                } catch (Throwable t) {
                    loadError = t;
                    if (i != 2) {
                        SystemClock.sleep(200L);
                        continue;
                    }
                    // A final failure is reported and switches the factory into fallback mode only
                    // when d is false.
                    if (!d) {
                        DexLoadErrorReporter.reportDexLoadingIssue(
                                c, DynamicLoaderFactory.createErrorMessage(t), 0.1);
                        DynamicLoaderFactory.setFallbackMode(true);
                    }
                }
            }
        }
        DynamicLoaderFactory.doCallInitialize(
                c, loaded, loadError, d, e, f);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
