/*
 * Records whether an ID token is wanted and which server client id to use. Equality and hash cover
 * both fields, and the flag is written at index 1 and the id at index 2.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class TokenRequest extends ParcelableBase {

    public static final Parcelable.Creator<TokenRequest> CREATOR = new IndexedCreator(13);

    public final boolean idTokenRequested;

    public final String serverClientId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            // The identity check comes first, so an instance compared with itself returns without
            // comparing fields.
            return true;
        }
        if (!(obj instanceof TokenRequest)) {
            return false;
        }
        TokenRequest tokenRequest = (TokenRequest) obj;
        // Both fields take part, as in hashCode.
        return this.idTokenRequested == tokenRequest.idTokenRequested && Preconditions.equal(this.serverClientId, tokenRequest.serverClientId);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.idTokenRequested), this.serverClientId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(this.idTokenRequested ? 1 : 0);
        c_2.Y(parcel, 2, this.serverClientId);
        c_2.m0(parcel, headerPosition);
    }

    public TokenRequest(boolean idTokenRequested, String serverClientId) {
        // The client id is checked only when a token is requested, using checkNotNull where
        // CredentialRequest uses checkNotEmpty. With the flag false a null id is allowed, which
        // the default built by RequestBundle relies on.
        if (idTokenRequested) {
            Preconditions.checkNotNull(serverClientId);
        }
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }
}
