package routing;

/** Stand-in for the routed entry type that the messaging pipeline's interceptors pass on (a library internal, not in the tree). */
public class PathEntry {
}
