package components;

/** Stand-in for a library's component marker under this name (not in the tree): only the type its implementers name. */
public interface Component {
}
