/*
 * Holds one user's profile: a required id plus optional names, a photo Uri, locale, email, phone
 * and an avatar object, with equality and hash over all nine fields. Unlike the other classes
 * here, it writes through SafeParcelWriter, placing the fields at indices 1 to 9 in constructor
 * order inside an object header.
 */
package auth.model;

import dialog.DialogBuilder;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel3.Preconditions;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class ProfileInfo extends ParcelableBase {

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new IndexedCreator(18);

    public final String id;

    public final String displayName;

    public final String givenName;

    public final String familyName;

    public final Uri photoUri;

    public final String locale;

    public final String email;

    public final String phone;

    public final DialogBuilder avatar;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProfileInfo)) {
            return false;
        }
        ProfileInfo profileInfo = (ProfileInfo) obj;
        // Every field counts, including photoUri and avatar, so profiles that differ only in the
        // avatar are unequal.
        return Preconditions.equal(this.id, profileInfo.id) && Preconditions.equal(this.displayName, profileInfo.displayName) && Preconditions.equal(this.givenName, profileInfo.givenName) && Preconditions.equal(this.familyName, profileInfo.familyName) && Preconditions.equal(this.photoUri, profileInfo.photoUri) && Preconditions.equal(this.locale, profileInfo.locale) && Preconditions.equal(this.email, profileInfo.email) && Preconditions.equal(this.phone, profileInfo.phone) && Preconditions.equal(this.avatar, profileInfo.avatar);
    }

    @Override
    public final int hashCode() {
        // Uses the same nine fields, in the same order, as equals.
        return Arrays.hashCode(new Object[]{this.id, this.displayName, this.givenName, this.familyName, this.photoUri, this.locale, this.email, this.phone, this.avatar});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader needs to record
        // the total size after all fields are written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The false argument makes a null value be skipped rather than written, so only the
        // optional fields that are present appear in the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.id, false);
        SafeParcelWriter.writeString(parcel, 2, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 3, this.givenName, false);
        SafeParcelWriter.writeString(parcel, 4, this.familyName, false);
        // The photo Uri here, and the avatar at index 9, are nested Parcelables and receive the
        // caller's flags.
        SafeParcelWriter.writeParcelable(parcel, 5, this.photoUri, flags, false);
        SafeParcelWriter.writeString(parcel, 6, this.locale, false);
        SafeParcelWriter.writeString(parcel, 7, this.email, false);
        SafeParcelWriter.writeString(parcel, 8, this.phone, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.avatar, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ProfileInfo(String id, String displayName, String givenName, String familyName, Uri photoUri, String locale, String email, String phone, DialogBuilder avatar) {
        // Only id is checked; every other argument may be null.
        Preconditions.checkNotNull(id);
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUri = photoUri;
        this.locale = locale;
        this.email = email;
        this.phone = phone;
        this.avatar = avatar;
    }
}
