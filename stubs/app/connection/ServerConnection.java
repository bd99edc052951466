package app.connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the realtime database's server connection (not in the tree; there is no server): the listens it
 * keeps, its app check token and the requests it would send, queued in {@link #outbox} while it is connected.
 */
public final class ServerConnection {
    public final HashMap listens = new HashMap();
    public final List<Object[]> outbox = new ArrayList<>();
    public LogWrapper logger;
    public boolean connected;
    public boolean idle = true;
    public String appCheckToken;

    public boolean isConnected() {
        return connected;
    }

    public void sendListen(OutstandingListen listen) {
        HashMap request = new HashMap();
        request.put("p", listen.query.path);
        request.put("q", listen.query.params);
        if (listen.tag != null) {
            request.put("t", listen.tag);
        }
        sendAction("q", false, request, listen.listener);
    }

    public void sendAppCheckToken(boolean restoreStateAfterComplete) {
        HashMap request = new HashMap();
        request.put("token", appCheckToken);
        sendAction("appcheck", true, request, null);
    }

    public OutstandingListen removeListen(ListenQuery query) {
        return (OutstandingListen) listens.remove(query);
    }

    public void sendAction(String action, boolean sensitive, Map request, Object onResponse) {
        outbox.add(new Object[]{action, request, onResponse});
    }

    public void checkIdle() {
        idle = listens.isEmpty() && outbox.isEmpty();
    }
}
