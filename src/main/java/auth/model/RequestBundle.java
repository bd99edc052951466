/*
 * Groups the settings of one sign-in call: a required toggle and credential request, an optional
 * key payload and token request, a session id, a request code and two flags. The constructor
 * replaces a missing payload or token request with a disabled instance, so those two fields are
 * never null afterwards. equals and hashCode use all eight fields, and writeToParcel writes the
 * four child objects among the scalar values at indices 1 to 8.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class RequestBundle extends ParcelableBase {

    public static final Parcelable.Creator<RequestBundle> CREATOR = new IndexedCreator(8);

    public final boolean autoSelect;

    public final CredentialRequest credentialRequest;

    public final boolean pendingEnabled;

    public final int requestCode;

    public final KeyedPayload keyedPayload;

    public final String sessionId;

    public final ToggleRequest toggle;

    public final TokenRequest tokenRequest;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RequestBundle)) {
            return false;
        }
        RequestBundle requestBundle = (RequestBundle) obj;
        // Child objects are compared with their own equals. A bundle built with a null key payload
        // therefore equals one given new KeyedPayload(null, null, false), since both hold an
        // unencrypted payload whose null array and null key id match.
        return Preconditions.equal(this.toggle, requestBundle.toggle) && Preconditions.equal(this.credentialRequest, requestBundle.credentialRequest) && Preconditions.equal(this.keyedPayload, requestBundle.keyedPayload) && Preconditions.equal(this.tokenRequest, requestBundle.tokenRequest) && Preconditions.equal(this.sessionId, requestBundle.sessionId) && this.pendingEnabled == requestBundle.pendingEnabled && this.requestCode == requestBundle.requestCode && this.autoSelect == requestBundle.autoSelect;
    }

    @Override
    public final int hashCode() {
        Boolean pendingValue = Boolean.valueOf(this.pendingEnabled);
        Integer requestCodeValue = Integer.valueOf(this.requestCode);
        // Hashes the same eight fields as equals, relying on each child's hashCode.
        return Arrays.hashCode(new Object[]{this.toggle, this.credentialRequest, this.keyedPayload, this.tokenRequest, this.sessionId, pendingValue, requestCodeValue, Boolean.valueOf(this.autoSelect)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Child objects at indices 1, 2, 6 and 7 receive the caller's flags; scalar values fill
        // the indices between them.
        int headerPosition = c_2.j0(parcel, 20293);
        c_2.X(parcel, 1, this.toggle, flags);
        c_2.X(parcel, 2, this.credentialRequest, flags);
        c_2.Y(parcel, 3, this.sessionId);
        c_2.i0(parcel, 4, 4);
        parcel.writeInt(this.pendingEnabled ? 1 : 0);
        c_2.i0(parcel, 5, 4);
        // The request code is written as a raw int with no range check.
        parcel.writeInt(this.requestCode);
        c_2.X(parcel, 6, this.keyedPayload, flags);
        c_2.X(parcel, 7, this.tokenRequest, flags);
        c_2.i0(parcel, 8, 4);
        parcel.writeInt(this.autoSelect ? 1 : 0);
        c_2.m0(parcel, headerPosition);
    }

    public RequestBundle(ToggleRequest toggleRequest, CredentialRequest credentialRequest, String sessionId, boolean pendingEnabled, int requestCode, KeyedPayload keyedPayload, TokenRequest tokenRequest, boolean autoSelect) {
        // The toggle and credential request are checked before anything else is stored.
        Preconditions.checkNotNull(toggleRequest);
        this.toggle = toggleRequest;
        Preconditions.checkNotNull(credentialRequest);
        this.credentialRequest = credentialRequest;
        this.sessionId = sessionId;
        this.pendingEnabled = pendingEnabled;
        this.requestCode = requestCode;
        // Missing optional parts fall back to disabled defaults
        if (keyedPayload == null) {
            // An unencrypted placeholder passes KeyedPayload's checks, because they apply only
            // when encrypted is true.
            keyedPayload = new KeyedPayload(null, null, false);
        }
        this.keyedPayload = keyedPayload;
        if (tokenRequest == null) {
            // In the same way, TokenRequest(false, null) needs no server client id, because no ID
            // token is requested.
            tokenRequest = new TokenRequest(false, null);
        }
        this.tokenRequest = tokenRequest;
        this.autoSelect = autoSelect;
    }
}
