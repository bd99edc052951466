package visitors;

/** Stand-in for a serialization library's int element visitor under a renamed name (not in the tree). */
public interface IntVisitor {
    void visitInt(VisitSource source, int value);
}
