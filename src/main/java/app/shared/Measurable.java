/*
 * Reports an int size for a given value.
 */
package app.shared;

public interface Measurable {
    int sizeOf(Object value);
}
