package auth.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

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
    * options must not be null because it is read at once. scopes gets a new HashSet, so
    * adding scopes here leaves the options' own scopes untouched.
    */
   public SignInOptionsBuilder(GoogleSignInOptions options) {
      Preconditions.h(options);
      this.scopes = new HashSet(options.getScopes());
      this.idTokenRequested = options.isIdTokenRequested();
      this.serverAuthRequested = options.isServerAuthCodeRequested();
      this.offlineAccess = options.isForceCodeForRefreshToken();
      this.serverClientId = options.getServerClientId();
      this.account = options.getAccount();
      this.hostedDomain = hostedDomain(options);
      this.extensions = extensionsByType(options.getExtensions());
      this.logoutUrl = options.getLogSessionId();
   }

   /** The options have no getter for the hosted domain; their own JSON form carries it. */
   private static String hostedDomain(GoogleSignInOptions options) {
      try {
         return new JSONObject(options.zab()).optString("hostedDomain", null);
      } catch (JSONException e) {
         return null;
      }
   }

   /** The extensions keyed by their type, as the options keep them. */
   private static HashMap extensionsByType(List<GoogleSignInOptionsExtensionParcelable> list) {
      HashMap map = new HashMap();
      if (list != null) {
         for (GoogleSignInOptionsExtensionParcelable extension : list) map.put(extension.getType(), extension);
      }
      return map;
   }
}
