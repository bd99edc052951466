/*
 * Pairs a required Callback2 result with an optional message and an int result code, and writes
 * them to a Parcel at indices 1 to 3.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class ResultEnvelope extends ParcelableBase {

    public static final Parcelable.Creator<ResultEnvelope> CREATOR = new IndexedCreator(16);

    public final String message;

    public final int resultCode;

    public final Callback2 result;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultEnvelope)) {
            return false;
        }
        ResultEnvelope resultEnvelope = (ResultEnvelope) obj;
        // The result, the message and the result code must all match for two envelopes to be
        // equal.
        return Preconditions.equal(this.result, resultEnvelope.result) && Preconditions.equal(this.message, resultEnvelope.message) && this.resultCode == resultEnvelope.resultCode;
    }

    @Override
    public final int hashCode() {
        // Leaves resultCode out, so envelopes that differ only by code share a hash yet compare
        // unequal; equal envelopes still hash alike.
        return Arrays.hashCode(new Object[]{this.result, this.message});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.X(parcel, 1, this.result, flags);
        c_2.Y(parcel, 2, this.message);
        c_2.i0(parcel, 3, 4);
        parcel.writeInt(this.resultCode);
        c_2.m0(parcel, headerPosition);
    }

    public ResultEnvelope(Callback2 result, String message, int resultCode) {
        // The result object is checked; the message may be null and the result code is not
        // checked.
        Preconditions.checkNotNull(result);
        this.result = result;
        this.message = message;
        this.resultCode = resultCode;
    }
}
