/*
 * Base auth error that keeps its non-empty code in a field; the phone flow matches these codes by
 * suffix.
 */
package auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuthException;

public class ProviderException extends FirebaseAuthException {
    public final String code;

    public ProviderException(String code, String message) {
        super(code, message);
        Preconditions.checkNotEmpty(code);
        this.code = code;
    }
}
