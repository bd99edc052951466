package collections;

/** Stand-in for the Kotlin standard library's array helpers under this name (the shrinker's outlined forms). */
public final class ArrayLists {
    private ArrayLists() {}

    /** The element at index, or null outside the array. */
    public static Object getOrNull(int index, Object[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
