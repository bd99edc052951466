/*
 * Predicate over map entries that matches persistent entries either open and at least 120000000000
 * units of now past timestamp, or close-requested, unreferenced, pinned and at or past expiresAt.
 */
package com.talderex.isometricviewer.engine;

import java.util.Map;
import java.util.function.Predicate;

public final class ExpiredEntryFilter implements Predicate {
    public final long now;

    public ExpiredEntryFilter(long now) {
        this.now = now;
    }

    @Override
    public final boolean test(Object entry) {
        CacheEntry value = (CacheEntry) ((Map.Entry) entry).getValue();
        // Non-persistent entries never match.
        if (value.persistent) {
            if (!value.closeRequested) {
                if (this.now - value.timestamp >= 120000000000L) {
                    return true;
                }
            } else if (value.refCount == 0 && value.pinned && this.now - value.expiresAt >= 0) {
                return true;
            }
        }
        return false;
    }
}
