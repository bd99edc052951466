package tree;

/** Stand-in for a tree change event of the realtime database (not in the tree). */
public class TreeEvent {
}
