/*
 * Nanosecond time source whose now() truncates to milliseconds, so 2_999_999 ns gives 2.
 */
package cc;

public interface Clock {
    long nowNanos();

    default long now() {
        return nowNanos() / 1_000_000L;
    }
}
