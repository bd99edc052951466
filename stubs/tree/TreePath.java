package tree;

/** Stand-in for a path in the realtime database's tree (not in the tree). */
public class TreePath {
}
