package layers;

/** Stand-in for a shrunk class that CoroutineUtils makes its state markers from (kind 15: an identity marker; not in the tree). */
public final class BaseLayer {
    public final int kind;

    public BaseLayer(int kind) {
        this.kind = kind;
    }
}
