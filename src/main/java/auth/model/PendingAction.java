/*
 * Wraps a single PendingIntent that is checked at construction, writes it to a Parcel at index 1,
 * and takes its equality and hash from that intent alone.
 */
package auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class PendingAction extends ParcelableBase {

    public static final Parcelable.Creator<PendingAction> CREATOR = new IndexedCreator(17);

    public final PendingIntent pendingIntent;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingAction)) {
            return false;
        }
        return Preconditions.equal(this.pendingIntent, ((PendingAction) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        // A one-element array hash stays consistent with equals, which compares only the intent.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        // The caller's flags are passed on to the call that writes the nested intent.
        c_2.X(parcel, 1, this.pendingIntent, flags);
        c_2.m0(parcel, headerPosition);
    }

    public PendingAction(PendingIntent pendingIntent) {
        // Checked before assignment, so the field is set only after the check has passed.
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
}
