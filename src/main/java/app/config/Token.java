/*
 * Contract for a token that gives a string value and reports whether it has expired.
 */
package app.config;

public interface Token {
    String getValue();

    boolean isExpired();
}
