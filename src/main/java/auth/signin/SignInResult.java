/*
 * Result that pairs a Google sign-in account with the Status returned by getStatus; both are final
 * and set only in the constructor.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public final class SignInResult implements Result {
   public final GoogleSignInAccount account;
   public final Status status;

   public SignInResult(GoogleSignInAccount account, Status status) {
      this.account = account;
      this.status = status;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}
