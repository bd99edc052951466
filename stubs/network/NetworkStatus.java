package network;

/** Stand-in for a library's ready status under a name no jar has (not served under this name): a result that is there at once. */
public class NetworkStatus implements observable.ListenableResult {
    public final boolean ready;
    public final int kind;

    public NetworkStatus(boolean ready, int kind) {
        this.ready = ready;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return ready;
    }
}
