/*
 * Immutable pair of placement flags with value equality: equals compares both flags, hashCode
 * mixes them as 31 × hash(firstEntry) + hash(recoveredMetadata), and toString prints both.
 */
package com.talderex.isometricviewer.engine;

public final class NativePlacementOutcome {
    public final boolean firstEntry;
    public final boolean recoveredMetadata;

    public NativePlacementOutcome(boolean firstEntry, boolean recoveredMetadata) {
        this.firstEntry = firstEntry;
        this.recoveredMetadata = recoveredMetadata;
    }

    public final boolean getFirstEntry() {
        return this.firstEntry;
    }

    public final boolean getRecoveredMetadata() {
        return this.recoveredMetadata;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NativePlacementOutcome)) {
            return false;
        }
        NativePlacementOutcome other = (NativePlacementOutcome) object;
        if (this.firstEntry != other.firstEntry) {
            return false;
        }
        return this.recoveredMetadata == other.recoveredMetadata;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (true, false) hashes to 1231 ×
        // 31 + 1237 = 39398.
        return Boolean.hashCode(this.recoveredMetadata) + (Boolean.hashCode(this.firstEntry) * 31);
    }

    @Override
    public final String toString() {
        return "NativePlacementOutcome(firstEntry=" + this.firstEntry + ", recoveredMetadata=" + this.recoveredMetadata + ")";
    }
}
