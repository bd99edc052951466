package app.text;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class TextRange {
    public static int DEFAULT_FLAG;
    public static long ZERO;
}
