package saved;

import android.os.Parcel;
import android.os.Parcelable;
import pager.PagerSavedState;

/** Stand-in for the shrunk saved-state creator that serves several view states by kind (not in the tree); kind 10 is the pager's state. Other kinds name states outside the tree. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 10) return new PagerSavedState(source, loader);
        throw new IllegalArgumentException("no saved state of kind " + kind);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 10) return new PagerSavedState[size];
        throw new IllegalArgumentException("no saved state of kind " + kind);
    }
}
