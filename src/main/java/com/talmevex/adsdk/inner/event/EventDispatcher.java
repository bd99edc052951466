/*
 * Singleton gate that forwards an Event to the EventReporter only when all of these hold: a
 * FrequencyRule is set, no consent flag is present, dispatching is enabled, the event id is
 * non-empty, and the rule allows that id.
 */
package com.talmevex.adsdk.inner.event;

import com.talmevex.adsdk.base.common.storage.ConsentConfig;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.config.FrequencyRule;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    /**
     * Starts false, so dispatch drops every event until this is set to true.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public FrequencyRule rule;
    public EventReporter reporter;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public final void dispatch(final Event event) {
        final String eventId = event.eventId;
        final Map<String, String> params = event.params;

        // Checked first: with no rule, or when ConsentConfig reports any consent flag, the event
        // is discarded without a report.
        if (rule == null || ConsentConfig.hasAnyConsentFlag()) {
            return;
        }

        if (!enabled.get() || StringUtils.isEmpty(eventId) || params == null) {
            return;
        }

        if (!rule.isAllowed(eventId)) {
            return;
        }

        EventReporter reporter = this.reporter;
        if (reporter != null) {
            reporter.report(event);
        }
    }
}
