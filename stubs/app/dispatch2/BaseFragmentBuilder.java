package app.dispatch2;

/** Stand-in for the builder (a library internal, not in the tree) that EmptyTrackGroupArray passes to its base. */
public class BaseFragmentBuilder {
    public BaseFragmentBuilder() {}
}
