/*
 * Mutable pair of a token and an untyped attribute map, with no behavior.
 */
package auth;

import java.util.Map;

public final class ResultHolder {
    public String token;
    public Map attributes;
}
