/*
 * Mutable box holding one CachedAddresses value in state, which starts null.
 */
package app.buildings;

public final class StateHolder {
    public CachedAddresses state;
}
