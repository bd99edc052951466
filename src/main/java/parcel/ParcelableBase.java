package parcel;

/**
 * Parcelable base that reports no special objects in its marshaled representation.
 */
public abstract class ParcelableBase implements NullableParcelable {

	@Override
	public final int describeContents() {
		// No file descriptors or other special objects are written, so always zero.
		return 0;
	}
}
