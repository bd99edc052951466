/*
 * Bookkeeping for one cached item keyed by name; CacheLease changes refCount, closeRequested,
 * pinned and expiresAt while holding WorldLocks.lock.
 */
package com.talderex.isometricviewer.engine;

public final class CacheEntry {
	public final String name, token;
	public final boolean persistent;
    public final long timestamp;
	public int refCount;
	public boolean closeRequested, pinned;
	public long expiresAt;

	public CacheEntry(String name, String token, long timestamp, boolean persistent) {
		this.name = name;
		this.token = token;
		this.timestamp = timestamp;
		this.persistent = persistent;
	}
}
