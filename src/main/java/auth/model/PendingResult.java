/*
 * Holds a single PendingIntent, checked at construction, and writes it to a Parcel at index 1. The
 * class declares only this constructor and writeToParcel.
 */
package auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class PendingResult extends ParcelableBase {

    public static final Parcelable.Creator<PendingResult> CREATOR = new IndexedCreator(9);

    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.X(parcel, 1, this.pendingIntent, flags);
        c_2.m0(parcel, headerPosition);
    }

    public PendingResult(PendingIntent pendingIntent) {
        // The intent is checked before the field is set; no other validation is done.
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
}
