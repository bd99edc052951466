package com.talmevex.adsdk.inner.track;

import android.content.Context;

import com.talmevex.adsdk.inner.config.AdConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Stand-in for the in-tree ad SDK's tracker retry state of one ad (the rest of the SDK is not served): the
 * trackers of each kind still to send, how often and when each kind was last tried, under the ad's retry policy.
 */
public final class TrackingRetryRecord {
    public final AdConfig.TrackingConfig retryPolicy;
    public List<TrackingUrl> pendingImpressions;
    public List<TrackingUrl> pendingClicks;
    public List<TrackingUrl> pendingWins;
    public List<TrackingUrl> pendingLosses;
    public int impressionAttempts;
    public int clickAttempts;
    public int winAttempts;
    public int lossAttempts;
    public long impressionLastTime;
    public long clickLastTime;
    public long winLastTime;
    public long lossLastTime;

    public TrackingRetryRecord(AdConfig.TrackingConfig retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public boolean canRetry(int attempts) {
        return attempts < retryPolicy.retryCount;
    }

    /** Done when every tracker of the kind was sent, or its tries are used up. */
    public boolean isComplete(List<TrackingUrl> urls, int attempts) {
        if (urls == null || !canRetry(attempts)) return true;
        for (TrackingUrl url : urls) {
            if (!url.sent) return false;
        }
        return true;
    }

    /** Sends the tracker with a GET; a 2xx or 3xx answer marks it sent. */
    public void sendTracker(Context context, String type, TrackingUrl trackingUrl) {
        if (trackingUrl.sent || trackingUrl.url == null || trackingUrl.url.isEmpty()) return;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(trackingUrl.url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            connection.disconnect();
            trackingUrl.sent = status >= 200 && status < 400;
        } catch (Exception ignored) {
            // not sent: tried again by the scheduler
        }
    }
}
