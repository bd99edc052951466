package app.network;

/** Stand-in for a state holder of the media library (not in the tree). */
public interface StateProvider {
    Object state();
}
