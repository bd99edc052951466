package app.dispatch2;

/** Stand-in for the media library's bundleable interface under this name (not in the tree): the in-tree copies only mark themselves with it. */
public interface Bundleable {
}
