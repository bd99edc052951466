/*
 * Holds only four system window inset sides and a consumed flag in this stub, unlike the core
 * library's class, which also carries stable, gesture and other inset types.
 */
package app.insets;

/** Stand-in for the core library's window insets under this name (not in the tree): four sides and whether they were consumed. */
public final class WindowInsetsCompat {
    /** The consumed state. */
    public static final class Impl {
        private final boolean consumed;

        Impl(boolean consumed) {
            this.consumed = consumed;
        }

        public boolean isConsumed() {
            return consumed;
        }
    }

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    public final Impl impl;

    public WindowInsetsCompat(int left, int top, int right, int bottom, boolean consumed) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.impl = new Impl(consumed);
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsCompat(left, top, right, bottom, impl.consumed);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat other = (WindowInsetsCompat) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom && impl.consumed == other.impl.consumed;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
