/*
 * Holds the four tracker lists of one ad (impression, click, win and loss) on top of ColorMath,
 * fills those lists and their substitution values, and starts a report on a background task.
 * Callers add values in two ways: addParams goes through putMacro, while addParam writes straight
 * into every URL. fireTrackers then calls report only if the consent check is clear at the moment
 * the task runs.
 */
package com.talmevex.adsdk.inner.track;

import android.content.Context;

import com.talmevex.adsdk.base.common.storage.ConsentConfig;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.base.common.utils.CollectionUtils;
import com.talmevex.adsdk.inner.config.AdConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class TrackEventHandler extends ColorMath {
    public TrackEventHandler(AdConfig.TrackingConfig trackingConfig, TrackingUrl[] impUrls, TrackingUrl[] clickUrls, TrackingUrl[] winUrls, TrackingUrl[] lossUrls, Map<String, String> extraMacros) {
        super(trackingConfig);
        // Every array and extraMacros must be non-null, because Arrays.asList and entrySet would
        // throw on null; an empty array adds nothing.
        this.impressionUrls.addAll(Arrays.asList(impUrls));
        this.clickUrls.addAll(Arrays.asList(clickUrls));
        this.winUrls.addAll(Arrays.asList(winUrls));
        this.lossUrls.addAll(Arrays.asList(lossUrls));
        for (Map.Entry<String, String> entry : extraMacros.entrySet()) {
            putMacro(entry.getKey(), entry.getValue());
        }
    }

    public final void addParams(Map<String, String> extraMacros) {
        // Unlike the constructor, this skips any map that CollectionUtils.isEmpty reports as
        // empty.
        if (!CollectionUtils.isEmpty(extraMacros)) {
            for (Map.Entry<String, String> entry : extraMacros.entrySet()) {
                putMacro(entry.getKey(), entry.getValue());
            }
        }
    }

    public final void addParam(String key, String value) {
        applyParam(this.impressionUrls, key, value);
        applyParam(this.clickUrls, key, value);
        applyParam(this.winUrls, key, value);
        applyParam(this.lossUrls, key, value);
    }

    private static void applyParam(List<TrackingUrl> trackingUrlList, String key, String value) {
        for (TrackingUrl trackingUrl : trackingUrlList) {
            trackingUrl.setParam(key, value);
        }
    }

    public final void fireTrackers(final Context context, final AdConfig.Placement placement, final String requestId) {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public final void run() {
                if (!ConsentConfig.hasAnyConsentFlag()) {
                    // The consent check runs on the executor when the task executes, not when
                    // fireTrackers is called.
                    TrackEventHandler.this.report(context, placement, requestId, 0);
                }
            }
        });
    }
}
