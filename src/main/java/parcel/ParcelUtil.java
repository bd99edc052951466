package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelables kept as bytes (an intent's extra): one read back through its creator. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static <T> T deserialize(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
