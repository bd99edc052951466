/*
 * Holds one tracked event record: its id, event name, info payload, extra text, creation and
 * update times and a duration, with equality decided only by an assigned id.
 */
package com.talmevex.adsdk.inner.event;

public class TrackingEvent {

    public long trackId;

    public String eventId;

    public String eventInfo;

    public String extra;

    public long createTime;

    public long updateTime;

    public long duration;

    /**
     * A new record starts unassigned with trackId -1, an empty extra, zero duration, and both
     * timestamps set to the same current wall-clock time.
     */
    public TrackingEvent(String eventID, String eventInfo) {

        long now = System.currentTimeMillis();

        trackId = -1;

        this.eventId = eventID;
        this.eventInfo = eventInfo;
        this.extra = "";
        this.createTime = now;
        this.updateTime = now;
        this.duration = 0;

    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // The exact class must match, so an instance of a subclass is never equal to a
        // TrackingEvent.
        if (obj.getClass() != TrackingEvent.class) {
            return false;
        }

        // only events with an assigned id (>= 0) can be equal
        boolean rslt = false;

        if (trackId >= 0 && trackId == ((TrackingEvent) obj).trackId) {
            rslt = true;
        }

        return rslt;

    }

    @Override
    public String toString() {
        String sb =
                "mId = " +  trackId +
                        "," + "mEventId = " +  eventId +
                        "," + "eventInfo = " +  eventInfo;
        return sb;
    }

}
