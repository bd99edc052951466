package auth.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.HashSet;

import app.parcel3.Preconditions;

/**
 * A mutable builder. The no-argument form starts with empty scopes and extensions and leaves every
 * other field unset.
 */
public final class SignInOptionsBuilder {
   public HashSet scopes = new HashSet();
   public HashMap extensions = new HashMap();
   public boolean serverAuthRequested;
   public boolean offlineAccess;
   public String serverClientId;
   public Account account;
   public String logoutUrl;
   public boolean idTokenRequested;
   public String hostedDomain;

   public SignInOptionsBuilder() {
   }

   /**
    * options must not be null because its fields are read directly. scopes gets a new HashSet, so
    * adding scopes here leaves options.d untouched.
    */
   public SignInOptionsBuilder(GoogleSignInOptions options) {
      Preconditions.h(options);
      this.scopes = new HashSet(options.d);
      this.idTokenRequested = options.g;
      this.serverAuthRequested = options.h;
      this.offlineAccess = options.f;
      this.serverClientId = options.i;
      this.account = options.e;
      this.hostedDomain = options.j;
      this.extensions = GoogleSignInOptions.i(options.k);
      this.logoutUrl = options.l;
   }
}
