package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Play services measurement user property parcel under a name no jar has (the measurement service is
 * not rebuilt): the values the merged app.parcel3.ParcelCreator kind 15 reads, written by its writeMeasurement. Its
 * value is whichever of the long, double and string is set; it is the source a conditional event follows.
 */
public final class EventParams extends parcel.ParcelableBase implements ConfigSource {
    public static final Parcelable.Creator<EventParams> CREATOR = new app.parcel3.ParcelCreator(15);
    public final int version;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    public EventParams(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue,
            String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.origin = origin;
        this.doubleValue = doubleValue;
    }

    @Override
    public Object getValue() {
        if (longValue != null) {
            return longValue;
        }
        if (doubleValue != null) {
            return doubleValue;
        }
        return stringValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        app.parcel3.ParcelCreator.writeMeasurement(this, parcel);
    }
}
