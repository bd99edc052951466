package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the parcelable request of the ads SDK's service call (a shrunk name no jar has): a version and the details. */
public class i01 implements Parcelable {
    public final int version;
    public final String payload;

    public i01(int version, String payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeString(payload);
    }
}
