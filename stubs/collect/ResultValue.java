package collect;

/** Stand-in for a library's result value under a renamed name (not in the tree). */
public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
