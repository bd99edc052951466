package loaders;

/** Stand-in for the native library loader of the work library (not in the tree): one instance. */
public final class NativeLoader {
    private static final NativeLoader INSTANCE = new NativeLoader();

    public static NativeLoader getInstance() {
        return INSTANCE;
    }
}
