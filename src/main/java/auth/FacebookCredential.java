/*
 * Credential carrying a single token that must pass checkNotEmpty, reported under the provider id
 * "facebook.com" and written to a Parcel as field 1.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.Preconditions;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class FacebookCredential extends AuthCredential {

    public final String idToken;

    public FacebookCredential(String token) {
        Preconditions.checkNotEmpty(token);
        this.idToken = token;
    }

    @Override
    public final String getProvider() {
        return "facebook.com";
    }

    /**
     * Returns a separate FacebookCredential built from the same token, which goes through the
     * non-empty check again.
     */
    @Override
    public final AuthCredential copyCredential() {
        return new FacebookCredential(idToken);
    }

    public static final Parcelable.Creator<FacebookCredential> CREATOR = new ParcelCreator(10);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = c_2.j0(dest, 20293);
        c_2.Y(dest, 1, idToken);
        c_2.m0(dest, start);
    }
}
