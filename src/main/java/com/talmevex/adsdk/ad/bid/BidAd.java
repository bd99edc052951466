package com.talmevex.adsdk.ad.bid;

import com.talmevex.adsdk.api.base.AdBid;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.event.EventTracker;
import com.talmevex.adsdk.inner.track.TrackEventHandler;
import com.talmevex.adsdk.inner.track.TrackEventHandler$4;
import com.talmevex.adsdk.inner.track.TrackEventHandler$5;

/**
 * Stand-in for the in-tree ad SDK's bid of a bidding ad (the rest of the SDK is not served): its price from the
 * served ad; a win or loss is reported and its trackers (win or loss URLs) are sent.
 */
public final class BidAd implements AdBid {
    private final LoadContext request;
    private final AdConfig config;
    private final TrackEventHandler tracker;

    public BidAd(LoadContext request, AdConfig config, TrackEventHandler tracker) {
        this.request = request;
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public double getBiddingPrice() {
        try {
            return config.bidPrice == null ? 0.0 : Double.parseDouble(config.bidPrice);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    @Override
    public void notifyWin(double price, String winner) {
        EventTracker.reportWin(config, price, winner);
        TaskExecutor.post(1, new TrackEventHandler$4(tracker, request.appContext));
    }

    @Override
    public void notifyLoss(double price, String winner, int reason) {
        EventTracker.reportLoss(config, price, winner, String.valueOf(reason));
        TaskExecutor.post(1, new TrackEventHandler$5(tracker, request.appContext));
    }
}
