/*
 * Two outcomes of a lookup: not found, or a transient failure.
 */
package app.buildings;

public enum LookupResult {
   NOT_FOUND,
   TRANSIENT;
}
