/*
 * Process-wide retry queue for tracker sends. Handlers enqueue TrackingRetryRecord objects, and
 * flushTask runs on TaskExecutor every 20 s; on each pass it resends each kind of tracker that its
 * record still allows and that is due, and it drops a record once every kind is complete. The
 * static scheduled flag stays true from the first enqueue until a pass finds the set empty, so
 * records added in the meantime join the running cycle instead of starting a new one.
 */
package com.talmevex.adsdk.inner.track;

import android.content.Context;

import com.talmevex.adsdk.base.common.task.TaskExecutor;
import util.StringAppender;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingScheduler {
    private static final TrackingScheduler instance = new TrackingScheduler();
    private static boolean scheduled = false;
    /**
     * This is a set, so when a handler enqueues its one retryRecord again for another tracker
     * kind, the set still holds a single entry.
     */
    public final Set<TrackingRetryRecord> pending = new HashSet();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public Context context;
    // Resends due trackers of every pending record, stops a pass after more than 200 sends,
    // and runs again after 20 s while records remain.
    public final Runnable flushTask = new Runnable() {

        @Override
        public final void run() {
            Iterator it = getPending(TrackingScheduler.this).iterator();
            int requestCount = 0;
            while (it.hasNext()) {
                TrackingRetryRecord request = (TrackingRetryRecord) it.next();
                Context ctx = getContext(TrackingScheduler.this);
                int impCount = 0;
                int clickCount = 0;
                int winCount = 0;
                int lossCount = 0;
                // A kind is resent only when its list is non-null and non-empty, canRetry allows
                // its attempt count, and isDue says enough time has passed since its last send. A
                // send stamps the time and counts one attempt for the whole list, not one per URL.
                if (request.pendingImpressions != null && request.canRetry(request.impressionAttempts)) {
                    int impSize = request.pendingImpressions.size();
                    if (impSize != 0) {
                        boolean now = request.retryPolicy.isDue(request.impressionLastTime, System.currentTimeMillis());
                        if (now) {
                            request.impressionLastTime = System.currentTimeMillis();
                            request.impressionAttempts++;
                            for (TrackingUrl trackingUrl : request.pendingImpressions) {
                                request.sendTracker(ctx, "impl_track", trackingUrl);
                            }
                            impCount = impSize;
                        }
                    }
                }
                if (request.pendingClicks != null && request.canRetry(request.clickAttempts)
                        && request.pendingClicks.size() != 0
                        && request.retryPolicy.isDue(request.clickLastTime, System.currentTimeMillis())) {
                    request.clickLastTime = System.currentTimeMillis();
                    request.clickAttempts++;
                    for (TrackingUrl trackingUrl2 : request.pendingClicks) {
                        clickCount++;
                        request.sendTracker(ctx, "click_track", trackingUrl2);
                    }
                    if (clickCount == 0 && request.clickAttempts > 0) {
                        request.clickAttempts--;
                    }
                }
                if (request.pendingWins != null && request.canRetry(request.winAttempts)
                        && request.pendingWins.size() != 0
                        && request.retryPolicy.isDue(request.winLastTime, System.currentTimeMillis())) {
                    request.winLastTime = System.currentTimeMillis();
                    request.winAttempts++;
                    for (TrackingUrl trackingUrl3 : request.pendingWins) {
                        winCount++;
                        request.sendTracker(ctx, "nurl_track", trackingUrl3);
                    }
                    if (winCount == 0 && request.winAttempts > 0) {
                        request.winAttempts--;
                    }
                }
                if (request.pendingLosses != null && request.canRetry(request.lossAttempts)
                        && request.pendingLosses.size() != 0
                        && request.retryPolicy.isDue(request.lossLastTime, System.currentTimeMillis())) {
                    request.lossLastTime = System.currentTimeMillis();
                    request.lossAttempts++;
                    for (TrackingUrl trackingUrl4 : request.pendingLosses) {
                        lossCount++;
                        request.sendTracker(ctx, "lurl_track", trackingUrl4);
                    }
                    if (lossCount == 0 && request.lossAttempts > 0) {
                        request.lossAttempts--;
                    }
                }
                // Counts the sends of this pass; for example, 3 impressions and 2 clicks give 5.
                int total = StringAppender.sum(impCount, clickCount, winCount, lossCount);
                // A record leaves only when isComplete holds for all four kinds, and the sends of
                // a record removed here are not added to requestCount.
                if (request.isComplete(request.pendingImpressions, request.impressionAttempts)
                        && request.isComplete(request.pendingClicks, request.clickAttempts)
                        && request.isComplete(request.pendingWins, request.winAttempts)
                        && request.isComplete(request.pendingLosses, request.lossAttempts)) {
                    it.remove();
                } else {
                    requestCount += total;
                    // Caps a pass: if one record sends 150 and the next sends 60, requestCount
                    // reaches 210 after the second and the pass stops, leaving later records for
                    // the next pass 20 s on.
                    if (requestCount > 200) {
                        break;
                    }
                }
            }
            // The task re-posts itself while records remain; an empty set clears scheduled so that
            // the next enqueue starts a new cycle.
            if (getPending(TrackingScheduler.this).size() > 0) {
                TaskExecutor.executeDelayed(1, getFlushTask(TrackingScheduler.this), 20000L);
            } else {
                resetScheduled();
            }
        }
    };

    /**
     * Clears the flag that enqueue checks; always returns false.
     */
    public static boolean resetScheduled() {
        scheduled = false;
        return false;
    }

    private void schedule() {
        scheduled = true;
        // Cancels any queued flushTask through TaskExecutor before posting it again 20 s out, so a
        // call restarts the wait.
        TaskExecutor.cancel(this.flushTask);
        TaskExecutor.executeDelayed(1, this.flushTask, 20000L);
    }

    public static void scheduleNow(TrackingScheduler trackingScheduler) {
        trackingScheduler.schedule();
    }

    public final void enqueue(TrackingRetryRecord retryRecord) {
        // Scheduling happens only on the first enqueue of a cycle; later calls just add to the set
        // that the running flushTask already walks.
        if (!scheduled) {
            schedule();
        }
        this.pending.add(retryRecord);
    }

    public static Context getContext(TrackingScheduler trackingScheduler) {
        return trackingScheduler.context;
    }

    public static Set getPending(TrackingScheduler trackingScheduler) {
        return trackingScheduler.pending;
    }

    public static TrackingScheduler getInstance() {
        return instance;
    }

    public static Runnable getFlushTask(TrackingScheduler trackingScheduler) {
        return trackingScheduler.flushTask;
    }
}
