package tokens;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class ContextProvider {
    public final java.util.concurrent.atomic.AtomicReference<Object> appCheckRef = new java.util.concurrent.atomic.AtomicReference<>();
    public com.google.firebase.inject.Provider<Object> authProvider;
    public java.util.concurrent.Executor executor;
}
