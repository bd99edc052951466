/*
 * Runnable that sends a TrackEventHandler's win trackers: it prepares each win URL, hands the list
 * to the shared TrackingScheduler for later retries when the list is non-empty, then fires every
 * URL once under the "nurl_track" label.
 */
package com.talmevex.adsdk.inner.track;

import android.content.Context;

import com.talmevex.adsdk.base.common.storage.ConsentConfig;

import java.util.Iterator;

public final class TrackEventHandler$4 implements Runnable {
    final TrackEventHandler this$0;
    final Context val$context;

    public TrackEventHandler$4(TrackEventHandler trackEventHandler, Context context) {
        this.this$0 = trackEventHandler;
        this.val$context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackEventHandler trackEventHandler = this.this$0;
        Context context = this.val$context;
        // Nothing is prepared, queued or sent while ConsentConfig.hasAnyConsentFlag() is true.
        if (ConsentConfig.hasAnyConsentFlag()) {
            return;
        }
        Iterator<TrackingUrl> it = trackEventHandler.winUrls.iterator();
        while (it.hasNext()) {
            it.next().prepare();
        }
        if (trackEventHandler.winUrls.size() > 0) {
            // The retry record holds this same list, not a copy, so retries reuse the URLs
            // prepared above.
            trackEventHandler.retryRecord.pendingWins = trackEventHandler.winUrls;
            TrackingScheduler.getInstance().enqueue(trackEventHandler.retryRecord);
        }
        Iterator<TrackingUrl> it3 = trackEventHandler.winUrls.iterator();
        while (it3.hasNext()) {
            trackEventHandler.fireTracker(context, "nurl_track", it3.next());
        }
    }
}
