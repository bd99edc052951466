package ipc;

/** Stand-in for Play services' messenger connection state (not in the tree): 0 new, 1 binding, 2 bound, 3 unbinding, 4 failed. */
public final class BindingState {
    public final BindingClient client;
    public Object messenger;
    public int state;
    public String failure;

    public BindingState(BindingClient client) {
        this.client = client;
    }

    /** Fails the connection with a reason. */
    public synchronized void get(String reason) {
        failure = reason;
        state = 4;
    }
}
