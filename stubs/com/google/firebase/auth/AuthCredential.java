// Stand-in for the Firebase Auth client (not served; a sign-in service is not rebuilt): what proves who signs
// in. password: an email and password; emailLink: an email and a link sent to it; other providers: the
// account id that the provider's (stand-in) sign-in screen gave. The tree's auth.AuthCredential classes extend it.
package com.google.firebase.auth;

import android.os.Parcel;

public class AuthCredential extends parcel.ParcelableBase {
    final String provider;
    final String subject;
    final String secret;

    AuthCredential(String provider, String subject, String secret) {
        this.provider = provider;
        this.subject = subject;
        this.secret = secret;
    }

    /** The tree's own credential classes (auth.AuthCredential) extend this one; the stand-in signs in only with its own credentials. */
    protected AuthCredential() {
        this(null, null, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(provider);
        parcel.writeString(subject);
        parcel.writeString(secret);
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return "emailLink".equals(secret == null ? null : provider) ? "emailLink" : provider;
    }
}
