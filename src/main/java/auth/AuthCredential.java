/*
 * Base credential type that adds copy and provider-name methods to Firebase's AuthCredential.
 */
package auth;

public abstract class AuthCredential extends com.google.firebase.auth.AuthCredential {
   public abstract AuthCredential copyCredential();

   public abstract String getProvider();
}
