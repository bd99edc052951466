package app.interceptors;

/** Stand-in for a native loader library's recovery step under a name no jar has (not served, not rebuilt): it recovers nothing. */
public class AppLoader implements loader.Loader {
    public final int kind;
    public final android.content.Context context;
    public final Object holder;

    public AppLoader(int kind, android.content.Context context, Object holder) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, com.facebook.soloader.x_2[] sources) {
        return false;
    }
}
