package fallback;

import android.os.Parcel;

/**
 * Stand-in for a shrunk library parcelable (not served under this name) that app.parcel2.TypedParcelCreator builds
 * from the parcel for any kind outside 0 to 28. Its layout is not known from the tree, so it reads none.
 */
public final class FallbackParcelable {
    public FallbackParcelable(Parcel parcel) {
    }
}
