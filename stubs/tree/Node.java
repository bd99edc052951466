package tree;

/** Stand-in for the realtime database's node (not in the tree). */
public interface Node {
}
