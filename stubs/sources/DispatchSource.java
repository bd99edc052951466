package sources;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class DispatchSource {
    public Object dispatcher;
    public Object list;
    public Object lock;
    public Object map;
    public Object owner;
}
