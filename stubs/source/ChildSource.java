package source;

/** Stand-in for the realtime database's complete child source (not in the tree). */
public interface ChildSource {
}
