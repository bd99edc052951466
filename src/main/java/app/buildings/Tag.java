package app.buildings;

/**
 * Marker interface with no members.
 */
public interface Tag {
}
