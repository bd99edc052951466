/*
 * Defines the callbacks that phone verification reports to: subclasses must handle code-sent,
 * completion and failure, while the timeout handler by default writes a debug log line.
 */
package auth;

import com.google.firebase.FirebaseException;
import app.tagged.TaggedValue;

public abstract class PhoneVerificationCallbacks {
    public static final TaggedValue logger = new TaggedValue("PhoneAuthProvider", new String[0]);

    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        Object[] args = new Object[0];
        logger.debug("Sms auto retrieval timed-out.", args);
    }

    public abstract void onCodeSent(String verificationId, PhoneAuthResult phoneAuthResult);

    public abstract void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential);

    public abstract void onVerificationFailed(FirebaseException error);
}
