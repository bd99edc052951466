/*
 * Two constant modes, GENERAL and FALLBACK, stored in FetchContinuation's mode field.
 */
package app.runtime;

public enum FetchMode {
    GENERAL,
    FALLBACK;
}
