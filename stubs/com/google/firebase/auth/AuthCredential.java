// Stand-in for the Firebase Auth client (not served; a sign-in service is not rebuilt): what proves who signs
// in. password: an email and password; emailLink: an email and a link sent to it; other providers: the
// account id that the provider's (stand-in) sign-in screen gave.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String subject;
    final String secret;

    AuthCredential(String provider, String subject, String secret) {
        this.provider = provider;
        this.subject = subject;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return "emailLink".equals(secret == null ? null : provider) ? "emailLink" : provider;
    }
}
