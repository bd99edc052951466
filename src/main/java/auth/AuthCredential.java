package auth;

import parcel.ParcelableBase;

/**
 * Each credential names its provider and can produce a fresh copy of itself.
 */
public abstract class AuthCredential extends ParcelableBase {
   public abstract AuthCredential copyCredential();

   public abstract String getProvider();
}
