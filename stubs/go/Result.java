package go;

/** Stand-in for the measurement library's event interceptor (not in the tree). */
public interface Result {
}
