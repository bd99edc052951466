// Stand-in for a library helper under a renamed package and shrunk name (not served, not rebuilt): the step that
// actions.UiActionFunction kind 9 applies to an au.k's value. What the library makes of it is in no file; the value is
// handed on as it is.
package app.dispatch3;

public final class w_2 {
    private w_2() {
    }

    public static Object W0(Object value) {
        return value;
    }
}
