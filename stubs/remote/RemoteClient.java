package remote;

/** Stand-in for a Play services client of a remote service under the name the tree uses (no jar has it): its service proxy once bound. */
public class RemoteClient implements apiclient.ServiceClient {
    private Object service;
    private boolean connected;

    public void bind(Object service) {
        this.service = service;
        connected = true;
    }

    @Override
    public Object getService() {
        return service;
    }

    @Override
    public void disconnect() {
        connected = false;
        service = null;
    }

    public boolean isConnected() {
        return connected;
    }
}
