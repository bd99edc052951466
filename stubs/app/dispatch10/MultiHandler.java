package app.dispatch10;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class MultiHandler {
    /** ads: the object the handler works for (the measurement service of a job). */
    public Object target;
}
