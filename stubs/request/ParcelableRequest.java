package request;

/** Stand-in for a Play services request under a name no jar has (not served under this name): a request written into a binder call. */
public interface ParcelableRequest extends android.os.Parcelable {
}
