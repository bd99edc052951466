/*
 * Holds sign-in request options in final fields, with equality over all seven of them, and can
 * write them to a Parcel. The constructor checks the inputs before any field is set: the
 * account-filter and verified-phone flags may not both be true, and a server client id is checked
 * when an ID token is requested. It also turns account types into a sorted copy, or null when none
 * are given. writeToParcel writes each field under a fixed index from 1 to 7, between an opening
 * call and a closing call, and a static helper returns a preset CancelableJob.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talderex.isometricviewer.engine.CancelableJob;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class CredentialRequest extends ParcelableBase {

    /**
     * The creator is an IndexedCreator built with this class's own number, and each class in this
     * set passes a different value.
     */
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new IndexedCreator(12);

    /**
     * Either null or a sorted copy with at least one element, never the caller's list. A null list
     * and an empty list passed to the constructor therefore give equal requests.
     */
    public final ArrayList accountTypes;

    public final boolean filterByAuthorizedAccounts;

    public final boolean idTokenRequested;

    public final String loginHint;

    public final String nonce;

    public final boolean requestVerifiedPhoneNumber;

    public final String serverClientId;

    /**
     * Returns a new CancelableJob with cancelled false, no target and cancelling true; it reads
     * and sets no CredentialRequest state.
     */
    public static CancelableJob createDefault() {
        CancelableJob builder = new CancelableJob();
        builder.cancelled = false;
        builder.target = null;
        builder.cancelling = true;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CredentialRequest) {
            CredentialRequest credentialRequest = (CredentialRequest) obj;
            // All seven fields take part, as in hashCode. Because account types are sorted during
            // construction, requests built from ["b", "a"] and from ["a", "b"] compare equal.
            if (this.idTokenRequested == credentialRequest.idTokenRequested && Preconditions.equal(this.serverClientId, credentialRequest.serverClientId) && Preconditions.equal(this.nonce, credentialRequest.nonce) && this.filterByAuthorizedAccounts == credentialRequest.filterByAuthorizedAccounts && Preconditions.equal(this.loginHint, credentialRequest.loginHint) && Preconditions.equal(this.accountTypes, credentialRequest.accountTypes) && this.requestVerifiedPhoneNumber == credentialRequest.requestVerifiedPhoneNumber) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Boolean filterValue = Boolean.valueOf(this.filterByAuthorizedAccounts);
        Boolean verifiedPhoneValue = Boolean.valueOf(this.requestVerifiedPhoneNumber);
        // Hashes the same seven fields as equals, so equal requests share a hash. The booleans are
        // boxed so they fit the Object array.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.idTokenRequested), this.serverClientId, this.nonce, filterValue, this.loginHint, this.accountTypes, verifiedPhoneValue});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to the closing call at the end, so every field
        // write must sit between the two.
        int headerPosition = c_2.j0(parcel, 20293);
        // Booleans are written as ints, 1 for true and 0 for false, at indices 1, 4 and 7.
        // Changing an index or the order changes the written layout.
        c_2.i0(parcel, 1, 4);
        parcel.writeInt(this.idTokenRequested ? 1 : 0);
        c_2.Y(parcel, 2, this.serverClientId);
        c_2.Y(parcel, 3, this.nonce);
        c_2.i0(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);
        c_2.Y(parcel, 5, this.loginHint);
        // Account types go at index 6; in this call the list comes before the index in the
        // argument order.
        c_2.a0(parcel, this.accountTypes, 6);
        c_2.i0(parcel, 7, 4);
        parcel.writeInt(this.requestVerifiedPhoneNumber ? 1 : 0);
        c_2.m0(parcel, headerPosition);
    }

    public CredentialRequest(boolean idTokenRequested, String serverClientId, String nonce, boolean filterByAuthorizedAccounts, String loginHint, ArrayList accountTypes, boolean requestVerifiedPhoneNumber) {
        // Runs first, so no field is assigned on bad input. Setting both
        // filterByAuthorizedAccounts and requestVerifiedPhoneNumber to true fails; any other
        // combination passes.
        Preconditions.checkArgument("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.", !filterByAuthorizedAccounts || !requestVerifiedPhoneNumber);
        this.idTokenRequested = idTokenRequested;
        // A server client id is checked only when an ID token is requested. With idTokenRequested
        // false, any value is stored unchecked.
        if (idTokenRequested) {
            Preconditions.checkNotEmpty(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        // Account types are kept as a sorted copy, or null when none are given
        if (accountTypes == null || accountTypes.isEmpty()) {
            this.accountTypes = null;
        } else {
            // Sorting a copy leaves the caller's list unchanged: ["y", "x"] is stored as ["x",
            // "y"] while the argument still reads ["y", "x"]. Elements that are not mutually
            // Comparable make Collections.sort throw ClassCastException.
            ArrayList sortedAccountTypes = new ArrayList(accountTypes);
            this.accountTypes = sortedAccountTypes;
            Collections.sort(sortedAccountTypes);
        }
        this.loginHint = loginHint;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }
}
