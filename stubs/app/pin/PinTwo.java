package app.pin;

import android.os.Parcel;

/**
 * Stand-in for a library parcelable under a name no jar has (not served) that app.parcel3.ParcelCreator
 * builds from the parcel for any kind outside 0 to 28. Its layout is not known from the tree, so it reads none.
 */
public final class PinTwo {
    public PinTwo(Parcel parcel) {
    }
}
