package ui;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class DeferredAction {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void runAction(DeferredAction action) {
        recorded.add(action);
    }
}
