package app.dispatch2;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class RequestParams {
    public Object name;
    public int priority;
}
