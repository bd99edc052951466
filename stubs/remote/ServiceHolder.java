package remote;

/** Stand-in for a Play service client under the name its caller uses (not in the tree): the registry of its waiting requests. */
public final class ServiceHolder {
    public final ServiceRegistry registry = new ServiceRegistry();
}
