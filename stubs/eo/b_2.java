package eo;

/** Stand-in for a transport library's clock under a shrunk name (not in the tree): no member is called. */
public class b_2 {
}
