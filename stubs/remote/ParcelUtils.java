package remote;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel helpers under the name the tree uses (no jar has them): a parcelable written with a presence flag. */
public final class ParcelUtils {
    public static final Object marker = new Object();

    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
