/*
 * Parcelable provider profile that holds a provider name, a photo URL string, and verified and
 * new-user flags. The constructor also derives a Uri from the string. Only the string, not the
 * Uri, is written to the parcel, with field numbers starting at 2.
 */
package auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import parcel.ParcelableBase;

public final class UrlCredential extends ParcelableBase {
   public static final Parcelable.Creator<UrlCredential> CREATOR = new ParcelCreator(5);
   public final boolean newUser;
   public final String photoUrlString;
   public final Uri photoUri;
   public final String providerName;
   public final boolean verified;

   public UrlCredential(String providerName, String photoUrlString, boolean verified, boolean newUser) {
      this.providerName = providerName;
      this.photoUrlString = photoUrlString;
      this.verified = verified;
      this.newUser = newUser;
      Uri uri;
      // A null or empty string gives a null photoUri without parsing; any other text, however
      // malformed, goes to Uri.parse.
      if (TextUtils.isEmpty(photoUrlString)) {
         uri = null;
      } else {
         uri = Uri.parse(photoUrlString);
      }

      this.photoUri = uri;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = c_2.j0(parcel, 20293);
      // Numbering starts at 2, and the booleans are written as the ints 1 or 0 after a tag call
      // with the field number and 4.
      c_2.Y(parcel, 2, this.providerName);
      c_2.Y(parcel, 3, this.photoUrlString);
      c_2.i0(parcel, 4, 4);
      parcel.writeInt(this.verified ? 1 : 0);
      c_2.i0(parcel, 5, 4);
      parcel.writeInt(this.newUser ? 1 : 0);
      c_2.m0(parcel, header);
   }
}
