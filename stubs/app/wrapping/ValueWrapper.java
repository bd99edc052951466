package app.wrapping;

/** Stand-in (Play services' object wrapper under the name the tree uses): wraps a value; unwrap gives it back. */
public class ValueWrapper implements WrappedValue {
    private final Object value;

    public ValueWrapper(Object value) { this.value = value; }

    public static Object unwrap(WrappedValue wrapped) {
        return wrapped instanceof ValueWrapper ? ((ValueWrapper) wrapped).value : null;
    }
}
