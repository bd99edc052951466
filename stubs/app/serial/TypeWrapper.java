package app.serial;

import kotlin.reflect.KType;

/** Stand-in for the serialization library's cache key of a type argument (not in the tree): equal when the types are. */
public final class TypeWrapper {
    public final KType type;

    public TypeWrapper(KType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeWrapper && type.equals(((TypeWrapper) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
