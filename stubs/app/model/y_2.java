package app.model;

/** Stand-in for Play services measurement's preloaded flag list under a shrunk name no jar has: the flags registered, `model.FlagRegistry.entries`. */
public class y_2 {
    public static final java.util.List a = model.FlagRegistry.entries;
}
