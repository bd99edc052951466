// Stand-in for Firebase Auth's phone verification code request under its shrunk name (not served): the number, the
// timeout in seconds, whether a code was sent before, the tenant and language, the tokens and the locale (f the
// number, as the send step reads it).
package com.google.android.gms.internal.firebase_auth_api;

public final class i1_2 {
    public final Object f;
    public final long timeoutSeconds;
    public final boolean resend;
    public final String tenantId;
    public final String languageCode;
    public final String primaryToken;
    public final String secondaryToken;
    public final String recaptchaToken;
    public final Object locale;

    public i1_2(String phoneNumber, long timeoutSeconds, boolean resend, String tenantId, String languageCode,
            String primaryToken, String secondaryToken, String recaptchaToken, Object locale) {
        this.f = phoneNumber;
        this.timeoutSeconds = timeoutSeconds;
        this.resend = resend;
        this.tenantId = tenantId;
        this.languageCode = languageCode;
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
        this.recaptchaToken = recaptchaToken;
        this.locale = locale;
    }
}
