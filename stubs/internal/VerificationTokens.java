// Stand-in for the Firebase Auth client's phone verification tokens (not served), under the renamed name its in-tree
// phone verification callbacks use: the Play Integrity token, the SafetyNet-era token and the reCAPTCHA token.
package internal;

public final class VerificationTokens {
    public final String primaryToken;
    public final String secondaryToken;
    public final String recaptchaToken;

    public VerificationTokens(String primaryToken, String secondaryToken, String recaptchaToken) {
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
        this.recaptchaToken = recaptchaToken;
    }
}
