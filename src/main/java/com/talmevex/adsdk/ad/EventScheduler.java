/*
 * Groups a config's enabled tracking slots by event type 1 to 4 when constructed, then fires each
 * type's trackers at most once. A type fires either directly through fireEvent or through
 * checkEvent, once the ad has stayed visible long enough. Per-type sent flags and visibility start
 * times for types 2 to 4 are the state shared between these paths. isComplete is true once every
 * type that has slots has fired, and types without slots count as done from the start.
 */
package com.talmevex.adsdk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.talmevex.adsdk.api.base.AdTypes;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.track.TrackEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.StringFormat;

/**
 * Keeps one instance's firing state; the sent flags only ever go from false to true, so repeated
 * calls cannot fire a type twice.
 */
final class EventScheduler {
    private final Context context;
    private final TrackEventHandler eventDispatcher;
    /**
     * Maps event type to the slots to fire, in config order; a type is a key only if at least one
     * valid slot exists for it.
     */
    private final Map<Integer, List<AdConfig.AdSlot>> pendingEvents;

    private boolean event1Sent, event2Sent, event3Sent, event4Sent;
    /**
     * Visibility baseline per type, where 0 means no baseline; type 1 has no field, so checkEvent
     * can never fire it and only fireEvent can.
     */
    private long event2Time, event3Time, event4Time;

    final boolean hasMedia;

    public EventScheduler(Context context, AdConfig config, TrackEventHandler dispatcher) {
        this.context = context;
        this.eventDispatcher = dispatcher;
        this.pendingEvents = new HashMap<>();
        // Must be set before registerEvents runs, because the type 4 filter reads it.
        this.hasMedia = AdTypes.isMedia(config.getAdType());
        registerEvents(config);
    }

    private void registerEvents(AdConfig config) {
        int source = config.getSource();
        int adType = config.getAdType();
        // Slots are registered only for source 1 or 2 with ad type 2 or 4, or source 4 with ad
        // type 1, 2 or 4; any other pair leaves the map empty, so isComplete is true immediately.
        boolean isDirectSource = source == 1 || source == 2;
        boolean isMediaType = adType == 2 || adType == 4;

        if ((isDirectSource && isMediaType) || (source == 4 && (adType == 1 || isMediaType))) {
            AdConfig.AdSlot[] slots = config.getSlots();
            if (slots == null || slots.length == 0) {
                return;
            }
            for (AdConfig.AdSlot slot : slots) {
                // Skips null, disabled (enabled != 1) and URL-less slots; duplicates are kept, and
                // each one fires.
                if (slot == null || slot.enabled != 1 || TextUtils.isEmpty(slot.url)) {
                    continue;
                }

                // types 1-3 are always tracked, type 4 only for media ads
                boolean isValidType;
                switch (slot.type) {
                    case 1:
                    case 2:
                    case 3:
                        isValidType = true;
                        break;
                    case 4:
                        isValidType = hasMedia;
                        break;
                    default:
                        isValidType = false;
                }

                if (isValidType) {
                    List<AdConfig.AdSlot> list = pendingEvents.get(slot.type);
                    if (list == null) {
                        list = new ArrayList<>();
                        pendingEvents.put(slot.type, list);
                    }
                    list.add(slot);
                }
            }
        }
    }

    public final void fireEvent(int eventType) {
        // Unknown types report as sent, so fireEvent(7) returns here without doing anything.
        if (isEventSent(eventType)) {
            return;
        }

        List<AdConfig.AdSlot> slots = pendingEvents.get(eventType);
        if (slots == null || slots.isEmpty()) {
            // A known type with no slots is still marked sent, so later calls stay no-ops.
            markEventSent(eventType);
            return;
        }
        // Marked before dispatching, so a tracker callback that re-enters fireEvent for this type
        // returns early.
        markEventSent(eventType);

        for (int i = 0; i < slots.size(); i++) {
            String eventName = buildEventName(eventType, i);
            eventDispatcher.fireTrackers(context, slots.get(i), eventName);
        }
    }

    public final boolean isComplete() {
        return isEventReady(1, event1Sent)
                && isEventReady(2, event2Sent)
                && isEventReady(3, event3Sent)
                && isEventReady(4, event4Sent);
    }

    private boolean isEventReady(int eventType, boolean sent) {
        // A type counts as ready when nothing is registered for it or it has already fired.
        return !pendingEvents.containsKey(eventType) || sent;
    }

    private boolean isEventSent(int eventType) {
        switch (eventType) {
            case 1:
                return event1Sent;
            case 2:
                return event2Sent;
            case 3:
                return event3Sent;
            case 4:
                return event4Sent;
            default:
                return true;
        }
    }

    private void markEventSent(int eventType) {
        switch (eventType) {
            case 1:
                event1Sent = true;
                break;
            case 2:
                event2Sent = true;
                break;
            case 3:
                event3Sent = true;
                break;
            case 4:
                event4Sent = true;
                break;
        }
    }

    private long getEventTime(int eventType) {
        switch (eventType) {
            case 2:
                return event2Time;
            case 3:
                return event3Time;
            case 4:
                return event4Time;
            default:
                return 0;
        }
    }

    private void setEventTime(int eventType, long time) {
        switch (eventType) {
            case 2:
                event2Time = time;
                break;
            case 3:
                event3Time = time;
                break;
            case 4:
                event4Time = time;
                break;
        }
    }

    /**
     * visibleStartTime is compared against the stored baseline as the current time. Example: with
     * visibleDuration 1000, a visible call at 5000 stores 5000 and a visible call at 6000 fires,
     * while a non-visible call in between resets the baseline.
     */
    public final void checkEvent(int eventType, boolean isVisible, long visibleDuration, long visibleStartTime) {
        if (!pendingEvents.containsKey(eventType) || isEventSent(eventType)) {
            return;
        }

        if (!isVisible) {
            // Losing visibility restarts the wait, so the duration must be met continuously.
            setEventTime(eventType, 0);
            return;
        }

        long startTime = getEventTime(eventType);
        if (startTime == 0) {
            // A first visible call with visibleStartTime 0 leaves the baseline at 0, so the next
            // visible call stores a new one.
            setEventTime(eventType, visibleStartTime);
        } else if ((visibleStartTime - startTime) >= visibleDuration) {
            fireEvent(eventType);
        }
    }

    private static String buildEventName(int eventType, int index) {
        // index is shifted to be 1-based, so the first slot of a type gets 1.
        return StringFormat.startBuilder(eventType, "event", "_").append(index + 1).toString();
    }
}
