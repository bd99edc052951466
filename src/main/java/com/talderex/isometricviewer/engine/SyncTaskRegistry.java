package com.talderex.isometricviewer.engine;

import java.util.HashMap;

/**
 * The backup and restore operations running on each world, by name: a new operation on a world stands behind the one
 * already there (its parent), and an operation leaves the registry when it finishes.
 */
public final class SyncTaskRegistry {
    public static final Object LOCK = new Object();
    public static final HashMap<String, BackupOperation> tasks = new HashMap<>();

    private SyncTaskRegistry() {}

    public static BackupOperation register(String name) {
        synchronized (LOCK) {
            BackupOperation operation = new BackupOperation(name, tasks.get(name));
            tasks.put(name, operation);
            return operation;
        }
    }
}
