/*
 * Sends built events to the metric endpoint and retries failed sends. report builds the
 * TrackingEvent on the StatExecutor worker thread and passes it to sendRecord. sendRecord places
 * the parsed JSON under "metric" in a MetricRequest. On failure, retryLater waits on the delay
 * handler, counts the attempt in duration, and resends while the FrequencyRule still allows it.
 */
package com.talmevex.adsdk.inner.event;

import android.content.Context;

import com.talmevex.adsdk.base.common.device.NetworkUtils;
import com.talmevex.adsdk.base.config.FrequencyRule;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    final Context context;
    final FrequencyRule rule;

    private final DeviceInfo config;

    public EventReporter(Context context, FrequencyRule rule, DeviceInfo config) {
        this.context = context;
        this.rule = rule;
        this.config = config;
    }


    public final void report(final Event event) {
        StatExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                System.currentTimeMillis();
                // The JSON is built here on the worker thread, so the thread that calls report
                // does not do the serialisation.
                final TrackingEvent record = event.build();
                final String eventId = event.eventId;
                Objects.toString(event);

                EventReporter.sendRecord(EventReporter.this, record);
            }
        });
    }

    /**
     * 发送记录
     */
    public static
    void sendRecord(final EventReporter reporter, final TrackingEvent trackingEvent) {
        if (trackingEvent == null) {
            return;
        }

        final EventReporter eventReporter = reporter;
        final TrackingEvent item = trackingEvent;

        JSONObject jsonObject = null;
        // If eventInfo is not valid JSON, jsonObject stays null and the request is still sent with
        // null under "metric".
        try {
            jsonObject = new JSONObject(item.eventInfo);
        } catch (JSONException exception) {
        }

        final HashMap<String, Object> map = new HashMap<>();
        map.put("metric", jsonObject);

        final MetricRequest request = new MetricRequest(map, eventReporter.config, new RequestCallback() {
            @Override
            public final void onSuccess() {
                final String eventId = item.eventId;
                final String eventInfo = item.eventInfo;

            }

            @Override
            public final void onFailure(int httpCode, int errorState, String errorMessage, Object data) {
                final String eventId = item.eventId;
                final String eventInfo = item.eventInfo;

                // Only failures lead to a retry; onSuccess schedules nothing further.
                EventReporter.retryLater(eventReporter, trackingEvent);
            }
        });

        request.send();
    }

    public static
    void retryLater(final EventReporter reporter, final TrackingEvent trackingEvent) {
        StatExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // While the network is unavailable the record is queued for another delay without
                // counting an attempt, so it can keep waiting with no limit.
                if (!NetworkUtils.isNetworkAvailable(reporter.context)) {
                    EventReporter.retryLater(reporter, trackingEvent);
                    return;
                }

                trackingEvent.duration++;

                final FrequencyRule r = reporter.rule;
                final int maxCount = r.maxCount;
                final long intervalDuration = r.intervalMs;
                // A resend happens if either limit still holds. With maxCount 3, the third retry
                // raises duration to 3, which fails the first test, so the record is dropped
                // unless it is still younger than intervalMs measured from createTime.
                if (trackingEvent.duration < maxCount || System.currentTimeMillis() - trackingEvent.createTime < intervalDuration) {
                    EventReporter.sendRecord(reporter, trackingEvent);
                }
            }
        });
    }
}
