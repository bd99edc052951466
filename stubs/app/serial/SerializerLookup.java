package app.serial;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/** Stand-in for the serialization library's parametrized serializer cache (not in the tree). */
public interface SerializerLookup {
    Object lookup(KClass kClass, ArrayList types);
}
