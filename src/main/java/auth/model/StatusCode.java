/*
 * Wraps a single int code, compared and hashed by value and written to a Parcel at index 1.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class StatusCode extends ParcelableBase {

    public static final Parcelable.Creator<StatusCode> CREATOR = new IndexedCreator(10);

    public final int code;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StatusCode)) {
            return false;
        }
        // Boxes both codes so Preconditions.equal can compare them; equal ints give equal objects.
        return Preconditions.equal(Integer.valueOf(this.code), Integer.valueOf(((StatusCode) obj).code));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(this.code);
        c_2.m0(parcel, headerPosition);
    }

    public StatusCode(int code) {
        // There is no range check, so zero, negative values and the Integer extremes are all
        // stored as given.
        this.code = code;
    }
}
