package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Firebase Auth internal parcelable under its shrunk name (not served): the nested value that
 * auth.ParcelCreator kind 3 reads. No caller reads its fields, so it keeps none: an empty safe parcel.
 */
public final class o1_2 implements Parcelable {
    public static final Parcelable.Creator<o1_2> CREATOR = new Parcelable.Creator<o1_2>() {
        @Override
        public o1_2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new o1_2();
        }

        @Override
        public o1_2[] newArray(int size) {
            return new o1_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
