package androidx.localbroadcastmanager.content;

/** Stand-in for a shrunk class under a library package name that no published jar has (not served, not rebuilt): only the type and members its callers name. */
public class a_2 {
    public Object b;
}
