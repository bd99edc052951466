package mediasource;

import android.os.Handler;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a listener with the handler it is told on. */
public final class ListenerAndHandler {
    public final Handler handler;
    public final Object listener;

    public ListenerAndHandler(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
