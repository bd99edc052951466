package z8;

/** Stand-in for the media player's track state marker under a shrunk name (not in the tree): no member is called. */
public interface l_2 {
}
