package remote;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for a Play service client's registry under the name its caller uses (not in the tree): the requests waiting for an answer, by target package. */
public final class ServiceRegistry {
    public final ConcurrentHashMap<String, PendingRequest> pending = new ConcurrentHashMap<>();
}
