package remote;

/** Stand-in for Play services' data service interface (not in the tree). */
public interface DataStub {
}
