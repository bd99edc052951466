package visitors;

/** Stand-in for a serialization library's element source under a renamed name (not in the tree). */
public interface VisitSource {
}
