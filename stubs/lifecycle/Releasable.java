package lifecycle;

/** Stand-in for a library's releasable resource under a name no jar has. */
public interface Releasable {
    void release();
}
