package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Play services measurement event parcel under a name no jar has (the measurement service is not
 * rebuilt): the values the merged app.parcel3.ParcelCreator kind 10 reads, written by its writeEvent.
 */
public final class Event extends parcel.ParcelableBase {
    public static final Parcelable.Creator<Event> CREATOR = new app.parcel3.ParcelCreator(10);
    public final String name;
    public final Meta meta;
    public final String source;
    public final long time;
    public final long endTime;

    public Event(String name, Meta meta, String source, long time, long endTime) {
        this.name = name;
        this.meta = meta;
        this.source = source;
        this.time = time;
        this.endTime = endTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        app.parcel3.ParcelCreator.writeEvent(this, parcel, flags);
    }
}
