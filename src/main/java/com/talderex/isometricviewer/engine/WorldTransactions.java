package com.talderex.isometricviewer.engine;

import app.staging.WorldStagingStore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;
import java.util.regex.Pattern;

/** A staged world taking its folder's place beside the others, as FileOps.swapStagedWorld does, with the caller's own sync and check. */
public final class WorldTransactions {
    /** The names a swap leaves beside a world: group 1 the world, group 2 the step. */
    public static final Pattern TRANSACTION_PATTERN = StagingFiles.NAME_PATTERN;

    private WorldTransactions() {
    }

    public static void swapWorld(File root, String name, File staged, WorldStagingStore.Op syncer,
                                 WorldStagingStore.Op validator) throws IOException {
        WorldStagingStore store = new WorldStagingStore(root, syncer, validator);
        validator.apply(staged);
        String id = UUID.randomUUID().toString();
        DownloadResponseCallback.replaceWithStaged(store, staged, name, name + ".previous-" + id,
                name + ".failed-" + id, name + ".obsolete-" + id, () -> { });
    }

    public static RuntimeException asRuntime(Exception error) {
        return error instanceof IOException ? new UncheckedIOException((IOException) error) : new RuntimeException(error);
    }
}
