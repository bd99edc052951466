package apiclient;

/** Stand-in for a Play services client bound to a remote service (no jar has it under this name): the service and its disconnect. */
public interface ServiceClient extends ApiClient {
    void disconnect();

    Object getService();
}
