package parcel;

import android.os.Parcel;

/** Parcel error whose message carries the parcel's position and size. */
public final class ParcelException extends RuntimeException {

	public ParcelException(final String detail, final Parcel parcel) {
		super(describe(detail, parcel));
	}

	/** Adds parcel reading pos/size info. */
	private static String describe(final String detail, final Parcel parcel) {
		final int pos = parcel.dataPosition();
		final int size = parcel.dataSize();
		// Presizes the builder: 13 and 6 are the label lengths, so pos=8 size=120 adds 13+1+6+3.
		return new StringBuilder(detail.length() +
				13 + String.valueOf(pos).length() + // " Parcel: pos="
				6 + String.valueOf(size).length())  // " size="
				.append(detail).append(" Parcel: pos=").append(pos).append(" size=").append(size).toString();
	}
}
