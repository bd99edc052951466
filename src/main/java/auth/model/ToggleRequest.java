/*
 * Holds one boolean switch, compared and hashed by its value and written to a Parcel as 1 or 0 at
 * index 1.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class ToggleRequest extends ParcelableBase {

    public static final Parcelable.Creator<ToggleRequest> CREATOR = new IndexedCreator(15);

    public final boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ToggleRequest)) {
            return false;
        }
        return this.enabled == ((ToggleRequest) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Putting the boxed flag in a one-element array keeps the hash consistent with equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        c_2.m0(parcel, headerPosition);
    }

    public ToggleRequest(boolean enabled) {
        // Either value is accepted; this class has no preconditions.
        this.enabled = enabled;
    }
}
