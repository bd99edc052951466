/*
 * LoadOutcome case that carries the exception a load failed with.
 */
package app.buildings;

public final class ErrorResult extends LoadOutcome {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Throwable does not override equals, so for exception classes that don't override it
        // either, two results are equal only when they wrap the same instance.
        return obj instanceof ErrorResult && this.exception.equals(((ErrorResult) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ')';
    }
}
