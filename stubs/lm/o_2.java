package lm;

/** Stand-in for a transport library's scheduler under a shrunk name (not in the tree): no member is called. */
public class o_2 {
}
