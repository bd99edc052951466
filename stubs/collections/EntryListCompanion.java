package collections;

/** Stand-in for the Kotlin standard library's list index checks under this name (internal to the library). */
public final class EntryListCompanion {
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
