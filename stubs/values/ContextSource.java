package values;

/** Stand-in for a DI library's instance factory under this name (not in the tree): the value it was made with. */
public final class ContextSource {
    public final Object value;

    public ContextSource(Object value) {
        this.value = value;
    }
}
