// Stand-in for the Firebase Auth client's sign-in result callback (not served), under the renamed name its in-tree
// tasks use (auth.AuthResultCallback): a sign-in's token response with its user, or the failure status; a status
// handed to it as a StatusCallback is its failure.
package internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.c1_2;

public interface UserTokenCallback extends StatusCallback {
    void onSuccess(c1_2 tokenResponse, AuthSession authSession);

    void onFailure(Status status);

    @Override
    default void onStatus(Status status) {
        onFailure(status);
    }
}
