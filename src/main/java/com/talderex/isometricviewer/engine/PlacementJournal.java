package com.talderex.isometricviewer.engine;

import java.io.File;

/**
 * One placement's recovery journal: its operation directory, the placement's id and owner, the
 * world folder it writes (target), the backup taken before and whether it writes the target
 * directly; PlacementRecovery writes it as the directory's metadata and reads it back.
 */
public final class PlacementJournal {
    public final File directory;
    public final String id;
    public final String owner;
    public final String target;
    public final String backup;
    public final boolean direct;
    public final long timestamp;

    public PlacementJournal(File directory, String id, String owner, String target, String backup, boolean direct,
            long timestamp) {
        this.directory = directory;
        this.id = id;
        this.owner = owner;
        this.target = target;
        this.backup = backup;
        this.direct = direct;
        this.timestamp = timestamp;
    }
}
