package app.slot;

import android.os.Parcel;

/**
 * Stand-in for a library parcelable under a name no jar has (not served) that app.parcel3.ParcelCreator
 * builds from the parcel for kind 22. Its layout is not known from the tree, so it reads none.
 */
public final class SlotTwo {
    public SlotTwo(Parcel parcel) {
    }
}
