// Stand-in for the Firebase Auth interop interface (not served), under the renamed name the in-tree auth component
// implements: token listeners (a) and an id token (b).
package internal;

import com.google.android.gms.tasks.Task;

import events.TokenListener;

public interface AuthTokenProvider {
    void a(TokenListener listener);

    Task b(boolean forceRefresh);
}
