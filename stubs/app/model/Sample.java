package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 12 reads. */
public final class Sample extends parcel.ParcelableBase {
    public static final Parcelable.Creator<Sample> CREATOR = new app.parcel3.ParcelCreator(12);
    public final long time;
    public final byte[] data;
    public final String name;
    public final android.os.Bundle bundle;
    public final int count;
    public final long elapsed;
    public final String source;

    public Sample(long time, byte[] data, String name, android.os.Bundle bundle, int count, long elapsed, String source) {
        this.time = time;
        this.data = data;
        this.name = name;
        this.bundle = bundle;
        this.count = count;
        this.elapsed = elapsed;
        this.source = source;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.time);
        SafeParcelWriter.writeByteArray(parcel, 2, this.data, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeBundle(parcel, 4, this.bundle, false);
        SafeParcelWriter.writeInt(parcel, 5, this.count);
        SafeParcelWriter.writeLong(parcel, 6, this.elapsed);
        SafeParcelWriter.writeString(parcel, 7, this.source, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
