package tokens;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a token provider with no attestation service: its token task fails. */
public class DefaultTokenProvider {
    public com.google.android.gms.tasks.Task getToken(boolean forceRefresh) {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("No App Check provider"));
    }
}
