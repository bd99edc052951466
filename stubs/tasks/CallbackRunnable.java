package tasks;

/** Stand-in (a merged ads SDK runnable under a name no jar has): a kind and three values; kind 17 hands a finished signal's request and
 * response to its owner's listeners. */
public class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner, request, response;

    public CallbackRunnable(int kind, Object owner, Object request, Object response) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (response instanceof Runnable) ((Runnable) response).run();
    }
}
