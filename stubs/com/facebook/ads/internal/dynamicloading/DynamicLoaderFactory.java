package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Audience Network SDK's dynamic loader factory (an ad SDK, not served): the SDK's
 * dex is not shipped, so making a loader fails, and initialization reports that failure.
 */
public final class DynamicLoaderFactory {
    public static final AtomicBoolean sInitializing = new AtomicBoolean();
    private static volatile boolean fallbackMode;

    private DynamicLoaderFactory() {
    }

    public static DynamicLoader doMakeLoader(Context context, boolean useBundled) {
        throw new IllegalStateException("Audience Network dex is not available");
    }

    public static String createErrorMessage(Throwable error) {
        return "Can't load Audience Network Dex: " + error;
    }

    public static void setFallbackMode(boolean fallback) {
        fallbackMode = fallback;
    }

    public static AudienceNetworkAds.InitResult createErrorInitResult(final Throwable error) {
        return new AudienceNetworkAds.InitResult() {
            @Override
            public boolean isSuccess() {
                return false;
            }

            @Override
            public String getMessage() {
                return createErrorMessage(error);
            }
        };
    }

    public static void doCallInitialize(Context context, DynamicLoader loader, Throwable error,
            boolean fallbackDisabled, MultithreadedBundleWrapper settings,
            AudienceNetworkAds.InitListener listener) {
        if (listener != null) {
            listener.onInitialized(loader == null ? createErrorInitResult(error) : new AudienceNetworkAds.InitResult() {
                @Override
                public boolean isSuccess() {
                    return true;
                }

                @Override
                public String getMessage() {
                    return "";
                }
            });
        }
    }
}
