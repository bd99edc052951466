/*
 * Copies a world tree from source.thumbnailUri, read through the content resolver, into destDir.
 * It then checks the result with FileOps.verifyWorldDirectory, releases the callback's openGuard
 * and returns destDir. Any throwable from these steps deletes destDir and is rethrown, so a failed
 * copy leaves no partial directory behind.
 */
package app.worlds;

import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.SafFileOpener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class WorldCopyTask implements Callable {
    public final WorldsListActivity activity;
    public final WorldEntry source;
    public final File destDir;
    public final SafFileOpener progressCallback;

    public WorldCopyTask(WorldsListActivity activity, WorldEntry source, File destDir, SafFileOpener progressCallback) {
        this.activity = activity;
        this.source = source;
        this.destDir = destDir;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object call() throws IOException {
        WorldsListActivity instance = this.activity;
        WorldEntry sourceWorld = this.source;
        File targetDir = this.destDir;
        SafFileOpener progressCallback2 = this.progressCallback;

        try {
            FileOps.copySafTree(instance.getContentResolver(), sourceWorld.thumbnailUri, targetDir, true, progressCallback2, 0);
            FileOps.verifyWorldDirectory(targetDir);
            progressCallback2.openGuard.release();
            // The result is the destination File itself, typed as Object by the raw Callable.
            return targetDir;
        } catch (Throwable t) {
            FileOps.deleteRecursively(targetDir);
            throw t;
        }
    }
}
