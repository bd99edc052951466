/*
 * Wraps the caller's phone-verification callbacks so that two specific failures restart the
 * request instead of reaching the caller. Code-sent, completion and timeout events pass straight
 * through to the wrapped callbacks. On failure, a code ending in
 * ALTERNATE_CLIENT_IDENTIFIER_REQUIRED, or a qualifying APP_NOT_AUTHORIZED, sets a flag on the
 * shared request and hands the request to FirebaseAuth.p. All other failures are forwarded
 * unchanged.
 */
package auth;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.internal.firebase_auth_api.l0;
import com.google.android.gms.internal.firebase_auth_api.x_2;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.FirebaseException;
import internal.VerificationTokens;
import request.PhoneVerificationRequest;

public final class ForwardingCallback extends PhoneVerificationCallbacks {
    public final PhoneVerificationRequest phoneCallbacks;
    public final VerificationTokens codeResult;
    public final l0 innerCallback;
    public final FirebaseAuth auth;

    public ForwardingCallback(FirebaseAuth firebaseAuth, PhoneVerificationRequest request,
                              VerificationTokens tokens, l0 callbacks) {
        this.phoneCallbacks = request;
        this.codeResult = tokens;
        this.innerCallback = callbacks;
        this.auth = firebaseAuth;
    }

    @Override
    public final void onCodeAutoRetrievalTimeOut(String verificationId) {
        this.innerCallback.onCodeAutoRetrievalTimeOut(verificationId);
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthResult phoneAuthResult) {
        this.innerCallback.onCodeSent(verificationId, phoneAuthResult);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        this.innerCallback.onVerificationCompleted(phoneAuthCredential);
    }

    @Override
    public final void onVerificationFailed(FirebaseException error) {
        SparseArray errorCodes = x_2.a;
        // Matches by suffix, so the code only has to end with the marker; errors that are not
        // ProviderException never match.
        boolean alternateClientRequired = (error instanceof ProviderException) && ((ProviderException) error).code.endsWith("ALTERNATE_CLIENT_IDENTIFIER_REQUIRED");
        PhoneVerificationRequest request = this.phoneCallbacks;
        if (alternateClientRequired) {
            // The flag is set before p is called; CompletionCallback reads it and then skips
            // installing this wrapper again.
            request.alternateClientRequired = true;
            FirebaseAuth.p(request);
            return;
        }
        // Four conditions must all hold: a recaptcha token was sent, the code ends with
        // APP_NOT_AUTHORIZED, auth.r().T() is true, and no secondary token was sent.
        if (!TextUtils.isEmpty(this.codeResult.recaptchaToken)
                && (error instanceof ProviderException) && ((ProviderException) error).code.endsWith("APP_NOT_AUTHORIZED")
                && this.auth.r().T() && TextUtils.isEmpty(this.codeResult.secondaryToken)) {
            request.appNotAuthorized = true;
            FirebaseAuth.p(request);
            return;
        }
        error.getMessage();
        this.innerCallback.onVerificationFailed(error);
    }
}
