package com.talmevex.adsdk.inner.track;

import android.content.Context;

import com.talmevex.adsdk.inner.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-tree ad SDK's tracker base under its shrunk name (the rest of the SDK is not served): the
 * impression, click, win and loss trackers of one ad, their macros, their retry state, and the sending of one
 * tracker or of a placement's event tracker.
 */
public class ColorMath {
    public final List<TrackingUrl> impressionUrls = new ArrayList<>();
    public final List<TrackingUrl> clickUrls = new ArrayList<>();
    public final List<TrackingUrl> winUrls = new ArrayList<>();
    public final List<TrackingUrl> lossUrls = new ArrayList<>();
    public final TrackingRetryRecord retryRecord;
    private final List<String[]> macros = new ArrayList<>();

    public ColorMath(AdConfig.TrackingConfig trackingConfig) {
        this.retryRecord = new TrackingRetryRecord(trackingConfig);
    }

    /** Sets a macro on every tracker, and on the event trackers sent later. */
    public final void putMacro(String key, String value) {
        macros.add(new String[] {key, value});
        for (List<TrackingUrl> urls : java.util.Arrays.asList(impressionUrls, clickUrls, winUrls, lossUrls)) {
            for (TrackingUrl url : urls) {
                url.setMacro(key, value);
            }
        }
    }

    public final void fireTracker(Context context, String type, TrackingUrl trackingUrl) {
        retryRecord.sendTracker(context, type, trackingUrl);
    }

    /** Sends the placement's tracker for an event (attempt counts the tries so far). */
    public final void report(Context context, AdConfig.Placement placement, String event, int attempt) {
        if (placement == null || placement.url == null) return;
        TrackingUrl url = new TrackingUrl(placement.url);
        for (String[] macro : macros) {
            url.setMacro(macro[0], macro[1]);
        }
        url.setMacro("EVENT", event);
        url.prepare();
        fireTracker(context, event, url);
    }
}
