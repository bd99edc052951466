package app.context;

/** Stand-in for a native loader library's recovery step under a name no jar has (not served, not rebuilt): it recovers nothing. */
public class ContextLoader implements loader.Loader {
    public final android.content.Context context;
    public final Object holder;

    public ContextLoader(android.content.Context context, Object holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, com.facebook.soloader.x_2[] sources) {
        return false;
    }
}
