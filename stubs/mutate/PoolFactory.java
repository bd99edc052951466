package mutate;

/** Stand-in for a library's object pool under a renamed name (not served under this name): its size. */
public class PoolFactory {
    public final int size;

    public PoolFactory(int size) {
        this.size = size;
    }
}
