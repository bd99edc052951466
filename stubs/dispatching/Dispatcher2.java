package dispatching;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class Dispatcher2 {
    public static final Dispatcher2 shared = new Dispatcher2();
}
