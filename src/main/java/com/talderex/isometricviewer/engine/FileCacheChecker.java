package com.talderex.isometricviewer.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

// Decides whether a world file counts as already handled.
public final class FileCacheChecker {

    public final HashSet knownPaths = new HashSet();

    public final ArrayList<Throwable> pendingPaths = new ArrayList<>();

    /**
     * Returns true when the file's world key is among the active keys, or when its path is
     * known here and not listed in PlacementRecovery.restoredPaths.
     */
    public final boolean isCached(File file) {
        String path = PlacementRecovery.canonicalPathOf(file);
        // A file with no canonical path always counts as not cached, even when its world key is
        // active.
        if (path != null) {
            String key = WorldLocks.normalizeKey(WorldLocks.worldKeyForFile(file));
            boolean isActiveNow;
            synchronized (WorldLocks.lock) {
                isActiveNow = WorldLocks.activeKeys.contains(key);
            }
            // An active key is enough on its own; only the path branch checks the known and
            // restored sets.
            if (isActiveNow || knownPaths.contains(path) && !PlacementRecovery.restoredPaths.contains(path)) {
                return true;
            }
        }
        return false;
    }
}
