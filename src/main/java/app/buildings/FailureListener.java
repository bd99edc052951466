/*
 * One task failure callback that serves two call sites, selected by kind. Kind 0 marks a
 * FirestoreDocument as failed with the stored argument. Any other kind converts the exception into
 * a failed AuthOutcome on a SignInHandler. In that second path, multi-factor exceptions are
 * wrapped with the provider id from the AppHelper argument, a mapped code of 36 becomes
 * ErrorCode(0), and every other exception is passed on unchanged.
 */
package app.buildings;

import com.google.android.gms.tasks.OnFailureListener;

import app.linking.ProviderCredentialException;
import auth.MultiFactorException;
import auth.ProviderException;
import providers.ErrorCode;
import model.AuthOutcome;
import app.signin.SignInHandler;
import app.storage.FirestoreDocument;
import app.viewmodel.ResultHolder;

public final class FailureListener implements OnFailureListener {
    /**
     * The types of target and argument depend on kind. A mismatch only surfaces as a
     * ClassCastException when a failure arrives.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public FailureListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                FirestoreDocument b = (FirestoreDocument) target;
                // Throws NullPointerException for a null exception before the document is touched.
                // The exception itself is not passed on, only the stored argument.
                exception.getClass();
                b.markFailed(argument);
                return;
            default:
                ResultHolder b2 = (SignInHandler) target;
                app.core5.AppHelper appHelper = (app.core5.AppHelper) argument;
                // Exceptions other than ProviderException skip the code mapping and fail the
                // result as they are.
                if (!(exception instanceof ProviderException)) {
                    b2.setResult(AuthOutcome.failure(exception));
                    return;
                }

                ProviderException firebaseException = (ProviderException) exception;
                // Unrecognised codes keep the fallback value
                int errorCode = 37;
                try {
                    errorCode = com.moloco.sdk.internal.ilrd.model.a_2.u(firebaseException.code);
                } catch (IllegalArgumentException ignored) {
                }

                // This check comes before the code check, so a multi-factor exception whose code
                // maps to 36 still produces a ProviderCredentialException.
                if (firebaseException instanceof MultiFactorException) {
                    MultiFactorException mfException = (MultiFactorException) exception;
                    ProviderCredentialException result = new ProviderCredentialException(appHelper.providerId(),
                            mfException.sessionInfo, mfException.credential);
                    b2.setResult(AuthOutcome.failure(result));
                    return;
                }

                if (errorCode == 36) {
                    b2.setResult(AuthOutcome.failure(new ErrorCode(0)));
                    return;
                }

                b2.setResult(AuthOutcome.failure(exception));
        }
    }
}
