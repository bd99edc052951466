package com.talderex.isometricviewer.engine;

public final class CachedValueSlot<T> {
    public volatile T cachedKey;
    public EngineScreen value;
    public long version;

    /**
     * Returns the held value and clears both value and key; version grows on every call, even when
     * nothing was held.
     */
    public final synchronized EngineScreen takeAndClear() {
        EngineScreen ot;
        ot = this.value;
        this.version++;
        this.value = null;
        this.cachedKey = null;
        return ot;
    }

    /** The screen in the slot: the promoted one, else the one waiting to be promoted. */
    public final synchronized EngineScreen get() {
        return cachedKey != null ? (EngineScreen) cachedKey : value;
    }
}
