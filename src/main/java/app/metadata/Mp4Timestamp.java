/*
 * Immutable record of three longs, creationTime, modificationTime and timescale, that can be
 * written to and rebuilt from an Android Parcel. Values are kept as given with no checks, and
 * equality, hashing and toString all cover the same three fields.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import media.MetadataItem;

import auth.ParcelCreator;

import lookup.AdapterLookup;

public final class Mp4Timestamp implements MetadataItem {
    public static final Parcelable.Creator<Mp4Timestamp> CREATOR = new ParcelCreator(21);
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    /**
     * The longs are read in the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other.
     */
    public Mp4Timestamp(Parcel parcel) {
        this.creationTime = parcel.readLong();
        this.modificationTime = parcel.readLong();
        this.timescale = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the class is final, instanceof acts like an exact class check here.
        if (!(other instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) other;
        return this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale;
    }

    @Override
    public final int hashCode() {
        // The hash starts from 527 (17 * 31). Each field's hashLong is added in turn, and the sum
        // is multiplied by 31 after every field except timescale, the last one, so field order
        // changes the result.
        int creationHash = (AdapterLookup.hashLong(this.creationTime) + 527) * 31;
        int modificationHash = (AdapterLookup.hashLong(this.modificationTime) + creationHash) * 31;
        return AdapterLookup.hashLong(this.timescale) + modificationHash;
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.creationTime);
        parcel.writeLong(this.modificationTime);
        parcel.writeLong(this.timescale);
    }
}
