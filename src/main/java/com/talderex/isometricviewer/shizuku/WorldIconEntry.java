/*
 * Holds one world's icon folder name, time and size, rejecting a negative time or a size outside 1
 * byte to 4 MiB.
 */
package com.talderex.isometricviewer.shizuku;

import app.dispatch6.Logger2;

import java.io.File;

public final class WorldIconEntry {
    public final String folderName;
    public final long iconTime;
    public final long iconSize;

    public WorldIconEntry(String folderName, long iconTime, long iconSize) {
        WorldPaths.requireValidFolderName(folderName);
        this.folderName = folderName;
        this.iconTime = iconTime;
        this.iconSize = iconSize;
        if (iconTime < 0L
                || iconSize <= 0L
                || iconSize > 4194304L) {
            Logger2.e("Invalid world icon metadata");
            throw null;
        }
    }

    /**
     * Time and size are in the file name, so a changed icon gets a new path and the old file is
     * pruned as inactive.
     */
    public final File resolveIconFile(File cacheDirectory) {
        return new File(
                new File(cacheDirectory, folderName),
                "world_icon_" + iconTime + "_" + iconSize + ".jpeg");
    }
}
