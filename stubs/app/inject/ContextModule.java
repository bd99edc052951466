package app.inject;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): the module that hands out the application's context, held in a box. */
public final class ContextModule {
    public final Object box;

    public ContextModule(Object box) {
        this.box = box;
    }
}
