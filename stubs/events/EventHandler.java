package events;

/** Stand-in for a library's event handler marker under this name (not in the tree): only the type its implementers name. */
public interface EventHandler {
}
