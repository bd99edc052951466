/*
 * Provides the media config and the media renderer through lazies filled by ServiceFactory cases
 * 20 and 21. Case 21 reads mediaLoaderLazy, so the renderer and its download request share the
 * single cached MediaConfig.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MediaLocator {

    public static final Lazy mediaLoaderLazy;
    public static final Lazy mediaRendererLazy;

    public static MediaRenderer getMediaRenderer() {
        Object value = mediaRendererLazy.getValue();
        return (MediaRenderer) value;
    }

    /**
     * Returns the MediaConfig that case 20 reads from the config store.
     */
    public static MediaConfig getMediaLoader() {
        Object value = mediaLoaderLazy.getValue();
        return (MediaConfig) value;
    }

    static {
        ServiceFactory factory = new ServiceFactory(20);
        mediaLoaderLazy = LazyKt.lazy(factory);
        ServiceFactory factory1 = new ServiceFactory(21);
        mediaRendererLazy = LazyKt.lazy(factory1);
    }
}
