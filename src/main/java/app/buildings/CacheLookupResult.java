/*
 * Three outcomes of a cache lookup: confirmed absent, confirmed corrupt or transient.
 */
package app.buildings;

public enum CacheLookupResult {
   CONFIRMED_NOT_FOUND,
   CONFIRMED_CORRUPT,
   TRANSIENT;
}
