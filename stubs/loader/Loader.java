package loader;

/** Stand-in for a native loader library internal under a name no jar has (not served under this name): a way to recover from a failed library load. */
public interface Loader {
    boolean recover(UnsatisfiedLinkError error, com.facebook.soloader.x_2[] sources);
}
