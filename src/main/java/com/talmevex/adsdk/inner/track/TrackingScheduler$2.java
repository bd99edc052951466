/*
 * Runnable that calls scheduleNow on the captured scheduler, which posts flushTask again 20 s out.
 */
package com.talmevex.adsdk.inner.track;

public final class TrackingScheduler$2 implements Runnable {
    final TrackingScheduler this$0;

    public TrackingScheduler$2(TrackingScheduler trackingScheduler) {
        this.this$0 = trackingScheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingScheduler.scheduleNow(this.this$0);
    }
}
