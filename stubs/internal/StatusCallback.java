// Stand-in for the Firebase Auth client's status callback (not served), under the renamed name its in-tree handler
// (auth.StatusErrorHandler) implements: the failure status of a backend call.
package internal;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
