package qg;

/** Stand-in (Firebase internals under a shrunk name no jar has): a lazily made service; get makes it once. */
public class o_2 {
    private final javax.inject.Provider<?> factory;
    private Object value;

    public o_2(javax.inject.Provider<?> factory) { this.factory = factory; }

    public synchronized Object get() {
        if (value == null) value = factory.get();
        return value;
    }
}
