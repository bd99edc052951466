/*
 * Immutable value pairing an int count with a boolean enabled flag.
 */
package app.metadata;

public final class FlagValue {
    public final int count;
    public final boolean enabled;

    public FlagValue(int i, int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
