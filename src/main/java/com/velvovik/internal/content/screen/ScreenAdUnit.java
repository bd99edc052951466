package com.velvovik.internal.content.screen;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdLoadable;
import com.velvovik.mediation.core.ContentLoadRequest;
import com.velvovik.mediation.core.ContentLoadRequestV2;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.sdk.screen.ScreenListener;

/**
 * Load request for a screen ad. adType holds the ad type (5 for interstitial, 6 for rewarded), and
 * screenListener receives the callbacks.
 */
public final class ScreenAdUnit extends BaseAdLoader implements AdLoadable,
        ContentLoadRequest, ContentLoadRequestV2 {

    public ScreenListener screenListener;

    public ScreenAdUnit(int adType, String placementId) {
        super(adType, placementId);
        this.loadPriority = 0;
    }

    @Override
    public final void onAdEvent(ScreenAdShowable event) {
        // Showable content is delivered as a completed load, with no error argument.
        onContentLoaded(event, null);
    }
}
