package appcheckimpl;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an App Check client with no attestation service: its listeners, and a token task that fails. */
public class AppCheckClient implements appcheck.AppCheckProvider {
    public final java.util.List<Object> listeners = new java.util.ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public com.google.android.gms.tasks.Task getToken(boolean forceRefresh) {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("No App Check provider"));
    }
}
