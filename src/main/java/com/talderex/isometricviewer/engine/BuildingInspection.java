/*
 * Records what was found when a building's source was inspected: a status, whether the parent and
 * the source exist, the source kind and size, and an entry count. describeFailure flattens these
 * into one key=value log string. equals, hashCode and toString cover all six fields, so two
 * inspections compare by value.
 */
package com.talderex.isometricviewer.engine;

import booleanhash.BooleanHashStep;
import hashing.HashSteps;

/** Result of inspecting a building's source before its model is loaded. */
public final class BuildingInspection
{
    public final BuildingStatus status;
    public final boolean parentExists;
    public final boolean sourceExists;
    public final String sourceKind;
    public final long sourceSize;
    public final int entryCount;

    public BuildingInspection(BuildingStatus status, boolean parentExists,
            boolean sourceExists, String sourceKind, long sourceSize,
            int entryCount)
    {
        this.status = status;
        this.parentExists = parentExists;
        this.sourceExists = sourceExists;
        this.sourceKind = sourceKind;
        this.sourceSize = sourceSize;
        this.entryCount = entryCount;
    }

    /**
     * Builds the failure text from status.message followed by the five facts. For example,
     * SOURCE_MISSING with no parent, kind "missing", size 0 and 0 entries gives
     * "building_model_load_failed reason=building_source_missing parent_exists=false
     * source_exists=false source_kind=missing source_size=0 entry_count=0".
     */
    public final String describeFailure()
    {
        // READY is the only status with a null message, so an inspection in that state reports the
        // native-create reason text.
        String reason = status.message == null
                ? "building_native_create_null" : status.message;
        return "building_model_load_failed reason=" + reason
                + " parent_exists=" + parentExists
                + " source_exists=" + sourceExists
                + " source_kind=" + sourceKind
                + " source_size=" + sourceSize
                + " entry_count=" + entryCount;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this != o)
        {
            if (o instanceof BuildingInspection)
            {
                BuildingInspection other = (BuildingInspection) o;
                // sourceKind is compared with equals, so a null sourceKind on this object throws
                // NullPointerException.
                if (status == other.status
                        && parentExists == other.parentExists
                        && sourceExists == other.sourceExists
                        && sourceKind.equals(other.sourceKind)
                        && sourceSize == other.sourceSize
                        && entryCount == other.entryCount)
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Passes the running hash through the helpers with multiplier 31 in field order, starting
        // from status's hash times 31, then adds entryCount's hash, which is its own int value.
        int hash = HashSteps.longStep(HashSteps.stringStep(
                BooleanHashStep.step(BooleanHashStep.step(
                        status.hashCode() * 31, 31, parentExists),
                        31, sourceExists),
                31, sourceKind), 31, sourceSize);
        return Integer.hashCode(entryCount) + hash;
    }

    @Override
    public final String toString()
    {
        return "Inspection(status=" + status + ", parentExists=" + parentExists
                + ", sourceExists=" + sourceExists + ", sourceKind=" + sourceKind
                + ", sourceSize=" + sourceSize + ", entryCount=" + entryCount + ")";
    }
}
