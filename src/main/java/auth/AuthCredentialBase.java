/*
 * Abstract parcelable that exposes a provider id and a JSON copy.
 */
package auth;

import org.json.JSONObject;

import parcel.ParcelableBase;

public abstract class AuthCredentialBase extends ParcelableBase {
    public abstract String getProviderId();

    public abstract JSONObject copy();
}
