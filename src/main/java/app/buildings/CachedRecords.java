/*
 * Immutable value pairing a map of records with the time in milliseconds of the next expiry.
 * equals, hashCode and toString all cover both fields.
 */
package app.buildings;

import java.util.LinkedHashMap;

public final class CachedRecords {
    public final long nextExpiryAtMs;
    public final LinkedHashMap records;

    public CachedRecords(long nextExpiryAtMs, LinkedHashMap records) {
        this.records = records;
        this.nextExpiryAtMs = nextExpiryAtMs;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Map equality compares entries only, so two LinkedHashMaps with the same entries in
            // different insertion order still count as equal.
            if ((obj instanceof CachedRecords) && this.records.equals(((CachedRecords) obj).records) && this.nextExpiryAtMs == ((CachedRecords) obj).nextExpiryAtMs) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two hashes in the usual 31-multiplier way. For example, an empty map with
        // expiry 0 hashes to 0 * 31 + 0 = 0.
        return Long.hashCode(this.nextExpiryAtMs) + (this.records.hashCode() * 31);
    }

    public final String toString() {
        return "CachedRecords(records=" + this.records + ", nextExpiryAtMs=" + this.nextExpiryAtMs + ")";
    }
}
