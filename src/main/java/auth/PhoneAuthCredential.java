/*
 * Holds a phone sign-in credential that is valid with either a session and SMS code or a temporary
 * proof and phone number. Cloning and copyCredential build a fresh instance through the same
 * constructor check, and writeToParcel writes every field under a numbered id.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import checks.Checks;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new ParcelCreator(0);
    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    /**
     * The only mutable field; clone copies whatever value it has at the time of the call.
     */
    public boolean autoVerified;
    public final String phoneNumber;

    public PhoneAuthCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean autoVerified) {
        boolean valid = false;
        // Example: sessionInfo "s" with an empty smsCode fails the first pair, but temporaryProof
        // "t" with phoneNumber "p" passes the second, so the credential is accepted;
        // TextUtils.isEmpty treats null as empty.
        if ((!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))
                || (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber))) {
            valid = true;
        }
        Checks.checkArgument("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.",
                valid);

        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.autoVerified = autoVerified;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Object clone() {
        return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof,
                this.phoneNumber, this.autoVerified);
    }

    @Override
    public final String getProvider() {
        return "phone";
    }

    @Override
    public final AuthCredential copyCredential() {
        return (PhoneAuthCredential) clone();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields use ids 1, 2, 4, 5 and 6; autoVerified is written as an int, 1 for true and 0 for
        // false, right after the i0 call for id 5.
        int start = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 1, this.sessionInfo);
        c_2.Y(parcel, 2, this.smsCode);
        c_2.Y(parcel, 4, this.temporaryProof);
        c_2.i0(parcel, 5, 4);
        parcel.writeInt(this.autoVerified ? 1 : 0);
        c_2.Y(parcel, 6, this.phoneNumber);
        c_2.m0(parcel, start);
    }
}
