package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel helpers under the name TypedDelegate uses (no jar has them): a parcelable written with a presence flag, as remote.ParcelUtils writes it. */
public class ParcelUtils {
    public static int FLAG;

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        remote.ParcelUtils.writeParcelable(parcel, value);
    }
}
