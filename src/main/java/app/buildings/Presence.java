/*
 * Enum with two constants, PRESENT and ABSENT, and no fields.
 */
package app.buildings;

public enum Presence {
    PRESENT,
    ABSENT
}
