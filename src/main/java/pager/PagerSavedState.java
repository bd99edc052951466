/*
 * Parcelable saved state for the pager, holding its position, its scroll state and the adapter's
 * own saved state.
 */
package pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import saved.SavedStateCreator;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(10);

    public Parcelable adapterState;
    public int position;
    public int scrollState;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields follow the superclass state in the order position, scrollState, adapterState,
        // and any reader of this parcel must read them in that same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
        dest.writeInt(this.scrollState);
        dest.writeParcelable(this.adapterState, flags);
    }

    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

    public PagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
