/*
 * Holds two optional byte strings as a parcelable value and writes them as byte arrays under field
 * numbers 1 and 2. Case 2 of TypedParcelCreator in this package reads those same numbers back, so
 * both sides must keep them in step.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import java.util.Arrays;

import bytes.ByteString;
import app.parcel3.Preconditions;
import parcel.ParcelableBase;

public final class BlobPairParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BlobPairParcelable> CREATOR = new TypedParcelCreator(2);
    public final ByteString first;
    public final ByteString second;

    public BlobPairParcelable(ByteString byteString, ByteString byteString2) {
        this.first = byteString;
        this.second = byteString2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BlobPairParcelable)) {
            return false;
        }
        BlobPairParcelable blobPairParcelable = (BlobPairParcelable) obj;
        // Equality compares first and second together, and hashCode combines the same two fields,
        // so equal objects hash alike.
        return Preconditions.equal(this.first, blobPairParcelable.first) && Preconditions.equal(this.second, blobPairParcelable.second);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode treats a null element as 0, so a null field still hashes without error.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = c_2.j0(parcel, 20293);
        ByteString byteString = this.first;
        // A null field is passed on as a null array; the reader in case 2 leaves a field null when
        // no array is read for it.
        c_2.Q(parcel, 1, byteString == null ? null : byteString.toBytes());
        ByteString byteString2 = this.second;
        c_2.Q(parcel, 2, byteString2 != null ? byteString2.toBytes() : null);
        c_2.m0(parcel, start);
    }
}
