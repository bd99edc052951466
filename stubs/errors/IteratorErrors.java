package errors;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class IteratorErrors {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    /** The failure for a next() that found no element. */
    public static Throwable castNext(Object iterator) {
        recorded.add(iterator);
        return new java.util.NoSuchElementException();
    }
}
