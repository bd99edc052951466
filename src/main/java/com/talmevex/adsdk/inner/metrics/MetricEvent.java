/*
 * Holds one metric event's payload and its retry bookkeeping, with times in epoch milliseconds.
 */
package com.talmevex.adsdk.inner.metrics;

public class MetricEvent {
    /**
     * -1 marks an event with no assigned id.
     */
    public long eventId = -1;
    public String eventInfo;
    public String extra;
    public long firstTime;
    /* Number of retry attempts made while the network was available. */
    public long hitCount;
    public long lastTime;
    public String name;
    public int state;

    public MetricEvent(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.name = str;
        this.eventInfo = str2;
        this.state = 0;
        this.extra = "";
        this.firstTime = currentTimeMillis;
        this.lastTime = currentTimeMillis;
        this.hitCount = 0L;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != MetricEvent.class) {
            return false;
        }
        long id = this.eventId;
        // Two events are equal only when they share a non-negative eventId. Events still at -1 are
        // equal only to the same object.
        return id >= 0 && id == ((MetricEvent) obj).eventId;
    }

    public String toString() {
        return "mId = " + this.eventId + ",eventInfo=" + this.eventInfo;
    }
}
