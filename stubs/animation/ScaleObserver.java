package animation;

/** Stand-in for the animation library's animator duration scale observer (not in the tree). */
public final class ScaleObserver {
    public boolean registered;

    public void unregister() {
        registered = false;
    }
}
