package app.base;

/** Stand-in for the Kotlin runtime's failed result under this name (not in the tree). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
