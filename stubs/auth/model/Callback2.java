package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Play services identity parcelable under a renamed name (not served): the nested result that auth.model.ResultEnvelope carries (field 1).
 * No caller reads its fields, so it keeps none: an empty safe parcel.
 */
public final class Callback2 implements Parcelable {
    public static final Parcelable.Creator<Callback2> CREATOR = new Parcelable.Creator<Callback2>() {
        @Override
        public Callback2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Callback2();
        }

        @Override
        public Callback2[] newArray(int size) {
            return new Callback2[size];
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
