/*
 * Sends metric events to the server off the caller's thread and retries failed sends. dispatch
 * wraps a name and JSON payload in a MetricEvent and hands it to EventScheduler's worker.
 * sendEvent posts the event as a MetricRequest, and a failure passes the same event object to
 * scheduleRetry, which waits a minute and then either resends it or drops it. The one event object
 * is carried through every attempt, so its hitCount and firstTime build up across retries.
 */
package com.talmevex.adsdk.inner.metrics;

import android.content.Context;

import com.talmevex.adsdk.base.config.RetryPolicy;
import com.talmevex.adsdk.base.common.device.NetworkUtils;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {
    public static void sendEvent(final EventDispatcher eventDispatcher, final MetricEvent metricEvent) {
        JSONObject json;
        if (metricEvent != null) {
            try {
                // The stored text is parsed back into JSON. If it is not valid JSON, the request
                // still goes out, with a null event value.
                json = new JSONObject(metricEvent.eventInfo);
            } catch (JSONException unused) {
                json = null;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("event", json);
            new MetricRequest(params, eventDispatcher.config, new RequestCallback() {
                @Override
                public final void onFailure(int code, int status, String message, Object data) {
                    // Each failure leads to a delayed retry of the same event object, while
                    // success ends the chain.
                    EventDispatcher.scheduleRetry(eventDispatcher, metricEvent);
                }

                @Override
                public final void onSuccess() {
                }
            }).send();
        }
    }

    final Context context;
    private final DeviceInfo config;
    final RetryPolicy retryPolicy;

    public EventDispatcher(Context context, RetryPolicy retryPolicy, DeviceInfo deviceInfo) {
        this.context = context;
        this.retryPolicy = retryPolicy;
        this.config = deviceInfo;
    }

    public final void dispatch(final String str, final JSONObject jsonObject) {
        EventScheduler.execute(new Runnable() {
            @Override
            public final void run() {
                MetricEvent metricEvent = new MetricEvent(str, jsonObject.toString());
                metricEvent.toString();
                EventDispatcher.sendEvent(EventDispatcher.this, metricEvent);
            }
        });
    }

    public static void scheduleRetry(final EventDispatcher eventDispatcher, final MetricEvent metricEvent) {
        EventScheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                // While offline, the event is rescheduled every minute without counting an
                // attempt, so time spent offline only uses up the expiry window.
                if (!NetworkUtils.isNetworkAvailable(eventDispatcher.context)) {
                    EventDispatcher.scheduleRetry(eventDispatcher, metricEvent);
                    return;
                }
                metricEvent.hitCount += 1L;
                // Attempts are capped at 10 even when the policy allows more. Example: with
                // eventRetry 3 and eventExpireMs 600000, the third online attempt drops the event
                // only if ten minutes have passed since it was created; before that it is resent.
                int min = Math.min(10, eventDispatcher.retryPolicy.eventRetry);
                long maxDuration = eventDispatcher.retryPolicy.eventExpireMs;
                // Give up only once both the attempt limit and the retry window are used up.
                if (metricEvent.hitCount >= min && System.currentTimeMillis() - metricEvent.firstTime >= maxDuration) {
                    String name = metricEvent.name;
                    long hitCount = metricEvent.hitCount;
                    // Dropping means returning without sending or scheduling again.
                    return;
                }
                EventDispatcher.sendEvent(eventDispatcher, metricEvent);
            }
        });
    }
}
