package app.model;

/** Stand-in for the measurement library's component base (not in the tree): the registry it belongs to. */
public abstract class BaseComponent {
    public final Object app;

    protected BaseComponent(Logger2 app) {
        this.app = app;
    }
}
