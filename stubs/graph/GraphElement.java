package graph;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an element of a graph with its key. */
public interface GraphElement {
    Object key();
}
