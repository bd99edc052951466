package app.errors;

/** Stand-in for the task library's failure helper (not in the tree). */
public final class TaskErrors {
    private TaskErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
