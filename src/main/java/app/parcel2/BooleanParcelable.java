/*
 * Wraps one boolean as a parcelable value that is compared and hashed by that flag and written as
 * an int under field number 1.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import java.util.Arrays;

import app.parcel.TypedParcelCreator;
import parcel.ParcelableBase;

public final class BooleanParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new TypedParcelCreator(9);
    public final boolean flag;

    public BooleanParcelable(boolean z) {
        this.flag = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.flag == ((BooleanParcelable) obj).flag;
    }

    @Override
    public final int hashCode() {
        // Boxing through Boolean.valueOf lets the flag go into the Object array that
        // Arrays.hashCode expects.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.flag)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        // True is written as 1 and false as 0. The write sits between the c_2.j0 and c_2.m0 calls
        // that share start.
        parcel.writeInt(this.flag ? 1 : 0);
        c_2.m0(parcel, start);
    }
}
