/*
 * Describes a signed-in account: a required account id, an optional display name, photo URL and
 * email, a verified flag and a status int. Equality and hash cover five of the six fields, leaving
 * out photoUrl, while writeToParcel writes all six at indices 1 to 6 in constructor order.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class SignInResult extends ParcelableBase {

    public static final Parcelable.Creator<SignInResult> CREATOR = new IndexedCreator(11);

    public final String accountId;

    public final String displayName;

    public final String email;

    public final String photoUrl;

    public final int status;

    public final boolean verified;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignInResult)) {
            return false;
        }
        SignInResult signInResult = (SignInResult) obj;
        // photoUrl is not compared, so two results that differ only in photo URL are equal. The
        // verified flags are boxed so they can go through Preconditions.equal.
        return Preconditions.equal(this.accountId, signInResult.accountId) && Preconditions.equal(this.email, signInResult.email) && Preconditions.equal(this.displayName, signInResult.displayName) && Preconditions.equal(Boolean.valueOf(this.verified), Boolean.valueOf(signInResult.verified)) && this.status == signInResult.status;
    }

    @Override
    public final int hashCode() {
        // Uses the same five fields as equals, so leaving out photoUrl here keeps the two
        // consistent.
        return Arrays.hashCode(new Object[]{this.accountId, this.displayName, this.email, Boolean.valueOf(this.verified), Integer.valueOf(this.status)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 1, this.accountId);
        c_2.Y(parcel, 2, this.displayName);
        // photoUrl is still written even though equality ignores it.
        c_2.Y(parcel, 3, this.photoUrl);
        c_2.Y(parcel, 4, this.email);
        c_2.i0(parcel, 5, 4);
        // verified is written as 1 or 0, and status as its raw int.
        parcel.writeInt(this.verified ? 1 : 0);
        c_2.i0(parcel, 6, 4);
        parcel.writeInt(this.status);
        c_2.m0(parcel, headerPosition);
    }

    public SignInResult(String accountId, String displayName, String photoUrl, String email, boolean verified, int status) {
        // Only accountId is checked; the strings after it may be null.
        Preconditions.checkNotNull(accountId);
        this.accountId = accountId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
        this.verified = verified;
        this.status = status;
    }
}
