package com.talderex.isometricviewer.engine;

public final class CachedValueSlot {
    public volatile Object cachedKey;
    public EngineScreen value;
    public long version;

    /**
     * Returns the held value and clears both value and key; version grows on every call, even when
     * nothing was held.
     */
    public final synchronized Object takeAndClear() {
        Object ot;
        ot = this.value;
        this.version++;
        this.value = null;
        this.cachedKey = null;
        return ot;
    }
}
