package client;

/** Stand-in for a Play services client under a name no jar has (not served under this name): the remote service it is bound to. */
public interface ServiceClient {
    Object getService();
}
