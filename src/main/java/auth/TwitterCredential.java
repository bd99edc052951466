/*
 * Credential for the twitter.com provider, built from a token and a secret. copyCredential reruns
 * the constructor with the same two strings. writeToParcel stores them as fields 1 and 2 between a
 * header call and its matching closing call.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.Preconditions;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class TwitterCredential extends AuthCredential {
   public static final Parcelable.Creator<TwitterCredential> CREATOR = new ParcelCreator(4);
   public final String secret;
   public final String token;

   public TwitterCredential(String token, String secret) {
      Preconditions.e(token);
      this.token = token;
      Preconditions.e(secret);
      this.secret = secret;
   }

   @Override
   public final String getProvider() {
      return "twitter.com";
   }

   @Override
   public final AuthCredential copyCredential() {
      // The copy repeats the constructor's Preconditions checks on both strings.
      return new TwitterCredential(this.token, this.secret);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header value returned here must be passed unchanged to the closing call after the two
      // fields.
      int header = c_2.j0(parcel, 20293);
      c_2.Y(parcel, 1, this.token);
      c_2.Y(parcel, 2, this.secret);
      c_2.m0(parcel, header);
   }
}
