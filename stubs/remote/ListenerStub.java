package remote;

/** Stand-in for Play services' listener service interface (not in the tree). */
public interface ListenerStub {
}
