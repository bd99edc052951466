package suppliers;

import supply.SourceSupplier;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): supplies a new instance of the factory class it was handed. */
public class ClassSupplier implements SourceSupplier {
    public final int kind;
    public final Class<?> type;

    public ClassSupplier(int kind, Class<?> type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public Object get() {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
