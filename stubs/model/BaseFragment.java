package model;

/** Stand-in for a measurement library component under a renamed name (not in the tree): its app component. */
public class BaseFragment {
    public final app.model.Logger2 logger;

    public BaseFragment(app.model.Logger2 logger) {
        this.logger = logger;
    }
}
