package app.graphics;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class InsetValues {
    public Object bottom;
    public int left;
    public int right;
    public int top;
}
