/*
 * Clock subtype that redeclares nowNanos with the same signature and keeps the default now().
 */
package cc;

public interface ElapsedClock extends Clock {
    long nowNanos();
}
