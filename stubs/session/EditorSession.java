package session;

/** Stand-in for the messaging library's subscriber parts under a renamed name (not in the tree): the channel, the
 * metadata and the messaging instance a topic subscriber works with. */
public final class EditorSession {
    public Object rpcClient;
    public Object tokenApi;
    public Object firebaseMessaging;
}
