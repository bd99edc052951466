/*
 * Email-based credential that holds a password or an email link, plus a mutable tenant id and
 * force flag. The constructor refuses to build one when both the password and the link are empty.
 * copyCredential rebuilds through that same constructor, and writeToParcel writes the five fields
 * with SafeParcelWriter. isEmailSignInLink parses a link and reports whether its operation maps to
 * mode 4.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.v3_2;

import app.dispatch6.Logger2;

import app.parcel3.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmailCredential extends AuthCredential {
   public static final Parcelable.Creator<EmailCredential> CREATOR = new ParcelCreator(9);
   public final String email;
   public final String emailLink;
   public boolean forceSignIn;
   public final String password;
   public String tenantId;

   public EmailCredential(String email, String password, String emailLink, String tenantId, boolean forceSignIn) {
      Preconditions.e(email);
      this.email = email;
      // At least one of password or emailLink must be non-empty. For example, a null password with
      // a non-empty link passes, while both null or empty reach the else branch.
      if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(emailLink)) {
         this.password = password;
         this.emailLink = emailLink;
         this.tenantId = tenantId;
         this.forceSignIn = forceSignIn;
      } else {
         Logger2.log("Cannot create an EmailAuthCredential without a password or emailLink.");
         // throw null raises a NullPointerException after the message is logged, so no instance is
         // produced.
         throw null;
      }
   }

   /**
    * Returns false for null or empty input, for a link that ActionCodeUrl rejects with
    * IllegalArgumentException, and for any operation that does not map to mode 4.
    */
   public static boolean isEmailSignInLink(String link) {
      boolean empty = TextUtils.isEmpty(link);
      if (empty) {
         return false;
      } else {
         v3_2 modes = ActionCodeUrl.modes;
         Preconditions.e(link);

         ActionCodeUrl url;
         try {
            url = new ActionCodeUrl(link);
         } catch (IllegalArgumentException e) {
            url = null;
         }

         if (url != null) {
            v3_2 operationModes = ActionCodeUrl.modes;
            String operation = url.operation;
            boolean known = operationModes.containsKey(operation);
            boolean signInLink = true;
            int mode;
            // An operation missing from the modes table defaults to 3, which is not 4, so any
            // unknown operation yields false.
            if (known) {
               mode = (Integer)operationModes.get(operation);
            } else {
               mode = 3;
            }

            if (mode != 4) {
               signInLink = false;
            }

            return signInLink;
         } else {
            return false;
         }
      }
   }

   @Override
   public final String getProvider() {
      return "password";
   }

   @Override
   public final AuthCredential copyCredential() {
      // The copy goes back through the constructor, so the password-or-link check runs again.
      return new EmailCredential(this.email, this.password, this.emailLink, this.tenantId, this.forceSignIn);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Fields 1 to 5 follow declaration order; the false argument to writeString means a null
      // string is skipped rather than written.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 1, this.email, false);
      SafeParcelWriter.writeString(parcel, 2, this.password, false);
      SafeParcelWriter.writeString(parcel, 3, this.emailLink, false);
      SafeParcelWriter.writeString(parcel, 4, this.tenantId, false);
      SafeParcelWriter.writeBoolean(parcel, 5, this.forceSignIn);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
