/*
 * Runnable with two jobs chosen by kind: it refreshes the interstitial ad config, or it drains the
 * shared queue of pending analytics events into Firebase Analytics. The drain takes one event at a
 * time under AppSingleton.eventsLock and sends it after leaving the lock, so logEvent never runs
 * while the lock is held. When it stops, it clears eventsFlushScheduled under that same lock.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.AppSingleton;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ActionLambda implements Runnable {
  /**
   * 0 comes from the no-argument constructor and refreshes the ad config; 1 comes from the
   * AppTelemetry constructor and flushes analytics events.
   */
  public final int kind;

  public ActionLambda() {
    this.kind = 0;
  }

  /**
   * The AppTelemetry argument only selects kind 1 and is not stored.
   */
  public ActionLambda(AppTelemetry appTelemetry) {
    this.kind = 1;
  }

  @Override
public final void run() {
        switch (this.kind) {
      case 0:
        AdsSingleton.runRefreshInterstitialConfig();
        return;

      default: {
            Object nextEvent;
            while (true) {
              Object lock = AppSingleton.eventsLock;
              FirebaseAnalytics analytics;
              synchronized (lock) {
                analytics = AppSingleton.firebaseAnalytics;
                // While analytics is null the queued events stay in place, and the loop ends
                // without removing any of them.
                if (analytics == null || AppSingleton.pendingEvents.isEmpty()) {
                    AppSingleton.eventsFlushScheduled = false;
                    return;
                  }
                nextEvent = AppSingleton.pendingEvents.removeFirst();
                nextEvent.getClass();
              }
              PendingAnalyticsEvent pendingAnalyticsEvent = (PendingAnalyticsEvent) nextEvent;
              // Events flagged bypassRemoteConfig are always sent; all others go through
              // AnalyticsSampling.isEventAllowed by name.
              boolean shouldSend = pendingAnalyticsEvent.bypassRemoteConfig
                ? true
                : AnalyticsSampling.isEventAllowed(pendingAnalyticsEvent.eventName);
              if (shouldSend) {
                // An IllegalStateException from logEvent drops only that event, and the loop moves
                // on to the next one.
                try {
                    analytics.logEvent(((PendingAnalyticsEvent) nextEvent).eventName, ((PendingAnalyticsEvent) nextEvent).params);
                } catch (IllegalStateException ignored) {
                    }
              }
            }
          }
    }
  }
}
