package errors;

/** Stand-in for the dependency injector's null check under this name (not in the tree). */
public final class ProvidesCheck {
    private ProvidesCheck() {}

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
