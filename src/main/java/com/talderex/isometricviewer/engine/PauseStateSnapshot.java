/*
 * Value object whose equals, hashCode and toString cover both the flag and the generation, so two
 * snapshots match only when both agree.
 */
package com.talderex.isometricviewer.engine;

/** Captured pause state together with the generation it was taken at. */
public final class PauseStateSnapshot
{
    public final boolean wasPaused;
    public final long generation;

    public PauseStateSnapshot(boolean wasPaused, long generation)
    {
        this.wasPaused = wasPaused;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PauseStateSnapshot))
        {
            return false;
        }
        PauseStateSnapshot other = (PauseStateSnapshot) o;
        if (wasPaused != other.wasPaused)
        {
            return false;
        }
        return generation == other.generation;
    }

    @Override
    public final int hashCode()
    {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, true with
        // generation 2 hashes to 1231*31 + 2 = 38163.
        int hash = Boolean.hashCode(wasPaused) * 31;
        return Long.hashCode(generation) + hash;
    }

    @Override
    public final String toString()
    {
        return "PauseStateSnapshot(wasPaused=" + wasPaused + ", generation="
                + generation + ")";
    }
}
