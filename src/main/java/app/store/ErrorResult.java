/*
 * Preferences subtype carrying a failure; getClass() rejects a null throwable with
 * NullPointerException.
 */
package app.store;

public final class ErrorResult extends Preferences {
    public final Throwable throwable;

    public ErrorResult(Throwable throwable, int i) {
        super(i);
        throwable.getClass();
        this.throwable = throwable;
    }
}
