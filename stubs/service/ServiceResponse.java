package service;

/** Stand-in for a Play services client bound to a remote service, under a name no jar has (not served under this name): it holds the service's stub. */
public class ServiceResponse implements client.ServiceClient {
    public final ServiceStub service;

    public ServiceResponse(ServiceStub service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
