package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Firebase Auth internal parcelable under its shrunk name (not served): the web sign-in
 * (verify assertion) request that auth.WebSignInCredential carries and app.jaldevo.ImportDelegate reads back from
 * an intent. Its callers use one field, k (set once the request came back from the browser); it is field 1.
 */
public final class p1_2 implements Parcelable {
    public static final Parcelable.Creator<p1_2> CREATOR = new Parcelable.Creator<p1_2>() {
        @Override
        public p1_2 createFromParcel(Parcel parcel) {
            p1_2 request = new p1_2();
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    request.k = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return request;
        }

        @Override
        public p1_2[] newArray(int size) {
            return new p1_2[size];
        }
    };

    public boolean k;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, k);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
