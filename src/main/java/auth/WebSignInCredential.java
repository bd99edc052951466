/*
 * Holds a web sign-in credential made of a provider id, two tokens, two nonces, a language and a
 * wrapped web credential. The provider id is never null, while the other fields may be. The
 * factory builds an instance from the wrapped credential alone; copyCredential and writeToParcel
 * carry all seven fields.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class WebSignInCredential extends AuthCredential {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new ParcelCreator(8);
    public final String providerId;
    public final String accessToken;
    public final String refreshToken;
    public final p1_2 webCredential;
    public final String nonce;
    public final String rawNonce;
    public final String language;

    public WebSignInCredential(String providerId, String accessToken, String refreshToken,
                               p1_2 webCredential, String nonce, String rawNonce, String language) {
        // A null provider id becomes the empty string, so getProvider never returns null.
        this.providerId = providerId != null ? providerId : "";
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.webCredential = webCredential;
        this.nonce = nonce;
        this.rawNonce = rawNonce;
        this.language = language;
    }

    /**
     * Only the wrapped credential is required; every other field is null and the provider id is
     * empty.
     */
    public static WebSignInCredential ofWebCredential(p1_2 webCredential) {
        Checks.checkNotNull(webCredential, "Must specify a non-null webSignInCredential");
        return new WebSignInCredential(null, null, null, webCredential, null, null, null);
    }

    @Override
    public final String getProvider() {
        return providerId;
    }

    @Override
    public final AuthCredential copyCredential() {
        // The wrapped webCredential is passed by reference, so the copy shares that object with
        // the original.
        return new WebSignInCredential(this.providerId, this.accessToken, this.refreshToken,
                this.webCredential, this.nonce, this.rawNonce, this.language);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields use ids 1 to 7 in declaration order; the wrapped credential goes through c_2.X
        // with the caller's flags, and the strings through c_2.Y.
        int elementSize = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 1, providerId);
        c_2.Y(parcel, 2, accessToken);
        c_2.Y(parcel, 3, refreshToken);
        c_2.X(parcel, 4, webCredential, flags);
        c_2.Y(parcel, 5, nonce);
        c_2.Y(parcel, 6, rawNonce);
        c_2.Y(parcel, 7, language);
        c_2.m0(parcel, elementSize);
    }
}
