package app.base;

/** Stand-in for the Kotlin runtime's result box under this name (not in the tree): a value or a {@link Failure}. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
