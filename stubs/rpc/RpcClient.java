package rpc;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the messaging library's Play services channel under a renamed name (not in the tree): the topic
 * operations it was asked to send, in order. */
public final class RpcClient {
    public final List<String> sent = new ArrayList<>();

    public synchronized void send(String operation) {
        sent.add(operation);
    }
}
