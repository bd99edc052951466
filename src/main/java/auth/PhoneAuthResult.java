/*
 * A parcelable with no fields; writeToParcel emits only the opening j0 call and the closing m0
 * call, with nothing between them.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import parcel.ParcelableBase;

public final class PhoneAuthResult extends ParcelableBase {
    public static final Parcelable.Creator<PhoneAuthResult> CREATOR = new ParcelCreator(7);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.j0(parcel, 20293);
        c_2.m0(parcel, start);
    }
}
