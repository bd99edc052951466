/*
 * Releases one reference to a WorldLocks entry, matched by key and token, and removes the entry
 * once it is closed, unreferenced and unpinned.
 */
package com.talderex.isometricviewer.engine;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheLease implements AutoCloseable {
	public final String key;
	public final String token;
	public final AtomicBoolean closed = new AtomicBoolean(false);

	public CacheLease(String key, String token) { this.key = key; this.token = token; }

	@Override public void close() {
		// compareAndSet lets only the first close run, so a reference is never released twice.
		if (!closed.compareAndSet(false, true)) return;
		synchronized (WorldLocks.lock) {
            CacheEntry entry = (CacheEntry) WorldLocks.entries.get(key);
            // A different token means the key now maps to another entry, which this lease must not
            // touch.
            if (entry == null || !entry.token.equals(token)) return;
            if (entry.refCount > 0) entry.refCount--;
            if (entry.closeRequested && entry.refCount == 0 && !entry.pinned) WorldLocks.entries.remove(key);
            WorldLocks.lock.notifyAll();
		}
	}

	public final void deferRelease() {
		if (closed.get()) return;
		synchronized (WorldLocks.lock) {
			// Active keys, closed leases and non-persistent entries are never pinned.
			if (WorldLocks.activeKeys.contains(key)) return;
			CacheEntry e = (CacheEntry) WorldLocks.entries.get(key);
			if (e == null || !e.persistent || !e.closeRequested || !e.token.equals(token)) return;
			e.pinned = true;
			// keeps the entry for another 120 seconds
			e.expiresAt = System.nanoTime() + 120000000000L;
			WorldLocks.lock.notifyAll();
		}
	}
}
