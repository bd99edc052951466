package app.dispatch2;

/** Stand-in for the base of EmptyTrackGroupArray (a library internal, not in the tree): keeps the builder it was made from. */
public class BaseFragment {
    public final BaseFragmentBuilder builder;

    public BaseFragment(BaseFragmentBuilder builder) {
        this.builder = builder;
    }
}
