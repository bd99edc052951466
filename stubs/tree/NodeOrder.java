package tree;

/** Stand-in for the realtime database's index, the order of named nodes (not in the tree). */
public interface NodeOrder {
}
