package com.velvovik.mediation.api;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.MediationSource;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;

import errors.AdError2;

/** The in-tree SDK's load callback (its file is missing), written from its callers: what a loader reports to the unit that waits on it. */
public interface MediationAdApi extends MediationSource {
    void onContentEvent(BaseAdLoader loader, ContentEvent event);

    /** The same, under the name a bid's content load reports it. */
    default void onLoadContent(BaseAdLoader loader, ContentEvent event) {
        onContentEvent(loader, event);
    }

    void onLoadFailed(AdRequest2 request, AdError2 error);

    void onAdLoaded(AdRequest2 request, CoreAd ad);
}
