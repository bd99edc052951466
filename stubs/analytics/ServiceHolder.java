package analytics;

/** Stand-in for the measurement library's service connection (not in the tree): the session and whether it is connecting. */
public final class ServiceHolder {
    public final ServiceSession service;
    public boolean connecting;

    public ServiceHolder(ServiceSession service) {
        this.service = service;
    }
}
