package app.repo;

/** Stand-in for the realtime database's listen hash provider and completion callback (not in the tree). */
public interface ListenCallback {
}
