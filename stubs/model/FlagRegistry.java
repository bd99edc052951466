package model;

/** Stand-in for Play services measurement's flag list under an invented name (no jar has it): the names of the flags made so far. */
public final class FlagRegistry {
    public static final java.util.List<Object> entries = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
}
