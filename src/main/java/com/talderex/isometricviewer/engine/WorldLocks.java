/*
 * Process-wide registry of keyed world operations, all guarded by one monitor. entries maps a
 * normalized key to a CacheEntry; createLock and tryCreateLock add persistent entries with a
 * random token. tryAcquire and acquireWait turn a matching entry into a lease, and claimExclusive
 * registers an entry that is held from the start. markReady puts a key into activeKeys, which
 * blocks acquisition and new locks until finishOperation clears it. Waiters park on the monitor
 * and are woken by notifyAll in markReady, releaseToken and finishOperation.
 */
package com.talderex.isometricviewer.engine;

import app.dispatch6.Logger2;
import app.wrapper.TaggedHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * App-wide operation locks and cache leases.
 */
public abstract class WorldLocks {
    /**
     * Single monitor guarding entries and activeKeys, and the object every waiter parks on.
     */
    public static final Object lock = new Object();
    /**
     * Maps normalized keys to CacheEntry objects. It is a plain HashMap, so every access here
     * happens inside synchronized(lock).
     */
    public static final HashMap entries = new HashMap();
    /**
     * Keys marked by markReady. While a key is present, acquisitions and new locks for it return
     * null. finishOperation removes keys from this set.
     */
    public static final HashSet activeKeys = new HashSet();

    /**
     * Blocking form of tryAcquire that waits up to 30 s while the entry is held and pinned. It
     * returns null once the key is active, or when the entry is missing, not persistent or carries
     * another token. It also returns null when the entry is held but unpinned, on timeout, and on
     * interrupt.
     */
    public static CacheLease acquireWait(String key, String token) {
        String normalizedKey = normalizeKey(key);
        String normalizedToken = trimTrailingSlashes(token);
        if (normalizedToken.isEmpty()) {
            return null;
        }
        long startNanos = System.nanoTime();
        long timeoutNanos = 30000000000L;
        Object obj = lock;
        synchronized (obj) {
            while (!activeKeys.contains(normalizedKey)) {
                long now = System.nanoTime();
                expireEntries(now);
                CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
                if (entry == null || !entry.persistent || !entry.token.equals(normalizedToken)) {
                    return null;
                }
                // A free entry is claimed with a holder count of 1. A free entry that already has
                // closeRequested set is reusable only while it is still pinned.
                if (entry.refCount == 0) {
                    if (entry.closeRequested) {
                        if (!entry.pinned) {
                            return null;
                        }
                    }
                    entry.closeRequested = true;
                    entry.pinned = false;
                    entry.expiresAt = 0;
                    entry.refCount = 1;
                    return new CacheLease(entry.name, entry.token);
                }
                if (!entry.pinned) {
                    return null;
                }
                // Waits no longer than the rest of the 30 s budget or the time until the entry
                // expires, whichever is sooner. Example: 12 s elapsed and expiry 5 s away gives a
                // 5 s wait.
                long remaining = Math.min(timeoutNanos - (now - startNanos), entry.expiresAt - now);
                if (remaining <= 0) {
                    return null;
                }
                // Splits nanoseconds into the millis and 0..999999 nanos that Object.wait(long,
                // int) takes. For example, 2,500,000,123 ns gives 2500 ms and 123 ns.
                long waitMillis = remaining / 1000000;
                int waitNanos = (int) (remaining - TimeUnit.MILLISECONDS.toNanos(waitMillis));
                try {
                    obj.wait(waitMillis, waitNanos);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers further up still see it, then gives
                    // up.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Creates a persistent entry with a fresh token and returns the key and token. If an entry
     * exists, it waits up to 30 s only while that entry is close-requested, held and unpinned, the
     * state a lease leaves. Any other existing entry, an active key, a timeout or an interrupt
     * gives null.
     */
    public static TaggedHolder createLock(String key) {

        String normalizedKey = normalizeKey(key);
        if (normalizedKey == null) {
            return null;
        }
        long startNanos = System.nanoTime();
        long timeoutNanos = 30000000000L;
        Object obj = lock;
        synchronized (obj) {
            while (!activeKeys.contains(normalizedKey)) {
                long now = System.nanoTime();
                expireEntries(now);
                CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
                if (entry == null) {
                    // The returned token is what releaseToken, tryAcquire and acquireWait later
                    // compare against.
                    String token = UUID.randomUUID().toString();
                    entries.put(normalizedKey, new CacheEntry(normalizedKey, token, now, true));
                    return new TaggedHolder(normalizedKey, token);
                }
                if (entry.persistent && entry.closeRequested && entry.refCount != 0 && !entry.pinned) {
                    long remainingNanos = timeoutNanos - (now - startNanos);
                    if (remainingNanos <= 0) {
                        return null;
                    }
                    long waitMillis = remainingNanos / 1000000;
                    int waitNanos = (int) (remainingNanos - TimeUnit.MILLISECONDS.toNanos(waitMillis));
                    try {
                        obj.wait(waitMillis, waitNanos);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Marks the key active, so later tryAcquire, acquireWait, createLock and tryCreateLock calls
     * for it return null. A persistent entry is unpinned and its expiry cleared, and it is dropped
     * if no one holds it. notifyAll wakes every waiter so each one re-checks and leaves.
     */
    public static void markReady(String key) {

        String normalizedKey = normalizeKey(key);
        Object obj = lock;
        synchronized (obj) {
            activeKeys.add(normalizedKey);
            CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
            if (entry != null && entry.persistent) {
                entry.pinned = false;
                entry.expiresAt = 0;
                if (entry.refCount == 0) {
                    entries.remove(normalizedKey);
                }
            }
            obj.notifyAll();
        }
    }

    public static void releaseToken(String key, String token) {

        // Uses trimTrailingSlashes rather than normalizeKey, so an empty key returns quietly
        // without a warning.
        String normalizedKey = trimTrailingSlashes(key);
        String normalizedToken = trimTrailingSlashes(token);
        if (normalizedKey.isEmpty() || normalizedToken.isEmpty()) {
            return;
        }
        Object obj = lock;
        synchronized (obj) {
            CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
            // With a matching token, an entry never close-requested is removed outright. A
            // close-requested, pinned entry is unpinned and removed once no holder remains. A
            // close-requested, unpinned entry is left as is. Waiters are woken only when the token
            // matched.
            if (entry != null && entry.persistent && entry.token.equals(normalizedToken)) {
                if (!entry.closeRequested) {
                    entries.remove(normalizedKey);
                } else if (entry.pinned) {
                    entry.pinned = false;
                    entry.expiresAt = 0;
                    if (entry.refCount == 0) {
                        entries.remove(normalizedKey);
                    }
                }
                obj.notifyAll();
            }
        }
    }

    /**
     * Non-blocking lease. It succeeds only when the key is not active and the persistent entry
     * matches the token and has no holder. An entry that is already close-requested must also
     * still be pinned.
     */
    public static CacheLease tryAcquire(String key, String token) {

        String normalizedKey = normalizeKey(key);
        String normalizedToken = trimTrailingSlashes(token);
        if (normalizedToken.isEmpty()) {
            return null;
        }
        Object obj = lock;
        synchronized (obj) {
            // Expired entries are pruned first, so an expired entry yields null here instead of
            // granting a lease.
            expireEntries(System.nanoTime());
            if (activeKeys.contains(normalizedKey)) {
                return null;
            }
            CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
            if (entry == null || !entry.persistent || !entry.token.equals(normalizedToken) || entry.refCount != 0) {
                return null;
            }
            if (entry.closeRequested) {
                if (!entry.pinned) {
                    return null;
                }
            }
            entry.closeRequested = true;
            entry.pinned = false;
            entry.expiresAt = 0;
            entry.refCount = 1;
            return new CacheLease(entry.name, entry.token);
        }
    }

    /**
     * Succeeds only for a non-persistent entry that is close-requested with exactly one holder,
     * matching what claimExclusive sets for closeRequested and refCount. It then clears the key's
     * active mark and wakes waiters but leaves the entry in the map.
     */
    public static boolean finishOperation(String key) {

        String normalizedKey = normalizeKey(key);
        Object obj = lock;
        synchronized (obj) {
            CacheEntry entry = (CacheEntry) entries.get(normalizedKey);
            if (entry == null || entry.persistent || !entry.closeRequested || entry.refCount != 1) {
                return false;
            }
            activeKeys.remove(normalizedKey);
            obj.notifyAll();
            return true;
        }
    }

    /**
     * Registers an entry that is already held once with closeRequested set. It fails if any entry
     * exists for the key, and unlike tryCreateLock it does not consult activeKeys.
     */
    public static CacheLease claimExclusive(String key) {

        String normalizedKey = normalizeKey(key);
        synchronized (lock) {
            expireEntries(System.nanoTime());
            if (entries.containsKey(normalizedKey)) {
                return null;
            }
            CacheEntry entry = new CacheEntry(normalizedKey, UUID.randomUUID().toString(), System.nanoTime(), false);
            entry.closeRequested = true;
            entry.refCount = 1;
            entries.put(normalizedKey, entry);
            return new CacheLease(normalizedKey, entry.token);
        }
    }

    /**
     * Non-waiting form of createLock: it returns null if the key is active or if any entry, of
     * either kind, already exists.
     */
    public static TaggedHolder tryCreateLock(String key) {

        String normalizedKey = normalizeKey(key);
        if (normalizedKey == null) {
            return null;
        }
        synchronized (lock) {
            expireEntries(System.nanoTime());
            if (activeKeys.contains(normalizedKey) || entries.containsKey(normalizedKey)) {
                return null;
            }
            String token = UUID.randomUUID().toString();
            entries.put(normalizedKey, new CacheEntry(normalizedKey, token, System.nanoTime(), true));
            return new TaggedHolder(normalizedKey, token);
        }
    }

    /**
     * Prefixing the length keeps joined keys unambiguous even when a part contains '|'. For
     * example, "a|b" becomes "3:a|b".
     */
    public static String lengthPrefix(String value) {
        return value.length() + ":" + value;
    }

    /**
     * Prefers the canonical path so that symlinks and ".." segments map to one key, and falls back
     * to the absolute path if canonicalization fails. The "file|" and "saf|" prefixes keep the two
     * key families apart.
     */
    public static String worldKeyForFile(File worldDir) {

        String absolute;
        try {
            absolute = worldDir.getCanonicalPath();
        } catch (IOException e) {
            absolute = worldDir.getAbsolutePath();
        }
        String path = trimTrailingSlashes(absolute);
        if (path.isEmpty()) {
            Logger2.warn("World directory is empty");
            return null;
        }
        return "file|" + lengthPrefix(path);
    }

    /**
     * The tree URI may be empty, but the document id and folder name are required. Each part is
     * length-prefixed: ("t", "d", "w") gives saf|1:t|1:d|1:w.
     */
    public static String worldKeyForSaf(String treeUri, String worldsDocumentId, String folderName) {

        String documentId = trimTrailingSlashes(worldsDocumentId);
        String folder = trimTrailingSlashes(folderName);
        if (documentId.isEmpty()) {
            Logger2.warn("SAF worlds document id is empty");
            return null;
        }
        if (folder.isEmpty()) {
            Logger2.warn("World folder name is empty");
            return null;
        }
        return "saf|"
                + lengthPrefix(trimTrailingSlashes(treeUri))
                + "|" + lengthPrefix(documentId)
                + "|" + lengthPrefix(folder);
    }

    /**
     * Null becomes an empty string. Surrounding whitespace is trimmed and trailing slashes are
     * dropped, but a lone "/" survives because the loop stops at length 1. For example, " /a// "
     * gives "/a" and "///" gives "/".
     */
    public static String trimTrailingSlashes(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        while (trimmed.length() > 1 && trimmed.endsWith("/")) {
            trimmed = kotlin.text.StringsKt.dropLast(trimmed, 1);
        }
        return trimmed;
    }

    /**
     * Every caller holds lock, which the shared HashMap needs for this in-place removal.
     * ExpiredEntryFilter decides expiry against the given now.
     */
    public static void expireEntries(long now) {
        entries.entrySet().removeIf(new ExpiredEntryFilter(now));
    }

    /**
     * Blank input gives null rather than an empty string, with a warning logged. createLock and
     * tryCreateLock return null when they get that null.
     */
    public static String normalizeKey(String key) {
        String normalized = trimTrailingSlashes(key);
        if (!normalized.isEmpty()) {
            return normalized;
        }
        Logger2.warn("World operation key is empty");
        return null;
    }
}
