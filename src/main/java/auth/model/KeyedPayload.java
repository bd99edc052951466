/*
 * Holds a byte payload with an optional key id and an encrypted flag, and compares payloads by
 * array content rather than by reference. The constructor checks the payload and key id only when
 * the flag is set, which lets RequestBundle build an empty unencrypted placeholder. writeToParcel
 * writes the flag, payload and key id at indices 1 to 3.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class KeyedPayload extends ParcelableBase {

    public static final Parcelable.Creator<KeyedPayload> CREATOR = new IndexedCreator(14);

    public final boolean encrypted;

    public final String keyId;

    /**
     * Stored as passed, not copied, so later changes to the caller's array show up here and in
     * equals and hashCode.
     */
    public final byte[] payload;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyedPayload)) {
            return false;
        }
        KeyedPayload keyedPayload = (KeyedPayload) obj;
        // Arrays.equals compares contents, so two instances holding separate arrays with the same
        // bytes are equal, and two null payloads also match.
        return this.encrypted == keyedPayload.encrypted && Arrays.equals(this.payload, keyedPayload.payload) && Objects.equals(this.keyId, keyedPayload.keyId);
    }

    @Override
    public final int hashCode() {
        // Multiplies the hash of the flag and key id by 31 and adds the array-content hash, which
        // agrees with the content comparison in equals.
        return (Objects.hash(Boolean.valueOf(this.encrypted), this.keyId) * 31) + Arrays.hashCode(this.payload);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(this.encrypted ? 1 : 0);
        // The payload goes at index 2 and the key id at index 3, the reverse of their constructor
        // order.
        c_2.Q(parcel, 2, this.payload);
        c_2.Y(parcel, 3, this.keyId);
        c_2.m0(parcel, headerPosition);
    }

    public KeyedPayload(String keyId, byte[] payload, boolean encrypted) {
        // Unencrypted instances may hold a null payload and key id, as in new KeyedPayload(null,
        // null, false).
        if (encrypted) {
            Preconditions.checkNotNull(payload);
            Preconditions.checkNotNull(keyId);
        }
        this.encrypted = encrypted;
        this.payload = payload;
        this.keyId = keyId;
    }
}
