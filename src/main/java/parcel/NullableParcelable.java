package parcel;

import android.os.Parcelable;

/** Parcelable with a marker string that stands for a {@code null} string. */
public interface NullableParcelable extends Parcelable {
	/** Marker value standing for a {@code null} string. */
	String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
