package tokens;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class ContextProvider {
    public Object appCheckRef;
    public Object authProvider;
    public java.util.concurrent.Executor executor;
}
