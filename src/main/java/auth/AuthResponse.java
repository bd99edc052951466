/*
 * Parcelable record of a sign-in response: profile fields, a nonce, verified and new-user flags,
 * tokens and a status code. It is built either from every value directly or from a
 * ResponseBuilder. writeToParcel writes each field under its own number, 1 to 11, between a header
 * call and a closing call.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch2.ResponseBuilder;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import parcel.ParcelableBase;

public final class AuthResponse extends ParcelableBase {
   public static final Parcelable.Creator<AuthResponse> CREATOR = new ParcelCreator(6);
   public final String accessToken;
   public final String email;
   public final String name;
   public final boolean newUser;
   public final String nonce;
   public final String photoUrl;
   public final String refreshToken;
   public final String secret;
   public final boolean verified;
   /**
    * idToken and statusCode are the only fields that are not final.
    */
   public String idToken;
   public int statusCode;

   public AuthResponse(String name, String email, String secret, String photoUrl, boolean newUser, String nonce, boolean verified, String idToken, int statusCode, String refreshToken, String accessToken) {
      this.name = name;
      this.email = email;
      this.secret = secret;
      this.photoUrl = photoUrl;
      this.newUser = newUser;
      this.nonce = nonce;
      this.verified = verified;
      this.refreshToken = refreshToken;
      this.accessToken = accessToken;
      this.idToken = idToken;
      this.statusCode = statusCode;
   }

   /**
    * On the builder path, secret, refreshToken and accessToken are set to null, and idToken and
    * statusCode keep their defaults of null and 0.
    */
   public AuthResponse(ResponseBuilder builder) {
      this.name = (String)builder.name;
      this.email = (String)builder.email;
      this.secret = null;
      this.photoUrl = (String)builder.photoUrl;
      this.newUser = builder.newUser;
      this.nonce = (String)builder.nonce;
      this.verified = builder.verified;
      this.refreshToken = null;
      this.accessToken = null;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header value returned here must be passed unchanged to the closing call at the end.
      int header = c_2.j0(parcel, 20293);
      c_2.Y(parcel, 1, this.name);
      c_2.Y(parcel, 2, this.email);
      c_2.Y(parcel, 3, this.secret);
      c_2.Y(parcel, 4, this.photoUrl);
      // Booleans and the status int are each written as a 4-byte int after a tag call with the
      // field number and 4; true becomes 1 and false becomes 0.
      c_2.i0(parcel, 5, 4);
      parcel.writeInt(this.newUser ? 1 : 0);
      c_2.Y(parcel, 6, this.nonce);
      c_2.i0(parcel, 7, 4);
      parcel.writeInt(this.verified ? 1 : 0);
      c_2.Y(parcel, 8, this.idToken);
      int code = this.statusCode;
      c_2.i0(parcel, 9, 4);
      parcel.writeInt(code);
      c_2.Y(parcel, 10, this.refreshToken);
      c_2.Y(parcel, 11, this.accessToken);
      c_2.m0(parcel, header);
   }
}
