package com.talderex.isometricviewer.engine;

import android.net.Uri;

import androidx.room.f_2;

import app.staging.WorldStagingStore;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The swap of a world (or database) for a staged copy, in a folder (WorldStagingStore) or a document tree (f_2),
 * its recovery after an interruption, and the scan of an unpacked archive for worlds.
 */
public final class DownloadResponseCallback {
    /** Folders deeper than this inside an archive are not searched. */
    public static final int MAX_ARCHIVE_DEPTH = 4;

    private DownloadResponseCallback() {
    }

    // engine-editor: the editor's activation (activateEditor) copies the world into its session
    /** Copies the tree from into to, reporting the fraction of its bytes copied. */
    public static void copyTree(File from, File to, java.util.function.DoubleConsumer progress) throws IOException {
        final long size = treeSize(from);
        final long[] copied = {0};
        progress.accept(0.0);
        FileOps.copyRecursively(from, to, bytes -> {
            copied[0] += bytes;
            progress.accept(size == 0 ? 1.0 : (double) copied[0] / size);
        });
        progress.accept(1.0);
    }

    private static long treeSize(File file) {
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += treeSize(child);
        return size;
    }

    /** The session's backup of the world before its first edit: a copy of imported under the session's snapshot/. */
    public static void snapshotWorld(MainActivity activity, SessionFolder session, File imported,
                                     java.util.function.DoubleConsumer progress) throws IOException {
        File snapshot = new File(session.folder(), "snapshot");
        File staged = new File(session.folder(), "snapshot.partial");
        FileOps.deleteRecursively(staged);
        copyTree(imported, staged, progress);
        if (!staged.renameTo(snapshot)) throw new IOException("Cannot keep the world snapshot " + snapshot);
    }

    /** The folder an editor session keeps its files in. */
    public interface SessionFolder {
        File folder();
    }

    /**
     * The target name moves aside to previousName, the staged copy takes its name, commit runs, and the previous
     * copy is removed under obsoleteName. If the staged copy cannot take the name, it moves to failedName and the
     * previous copy comes back. In a document tree commit runs before the swap: when it throws, the staged copy is
     * deleted and the target stays as it was.
     */
    public static void replaceWithStaged(Object store, Object staged, String name, String previousName, String failedName,
                                         String obsoleteName, Runnable commit) throws IOException {
        if (store instanceof WorldStagingStore) {
            WorldStagingStore files = (WorldStagingStore) store;
            File target = files.resolve(name), previous = files.resolve(previousName);
            boolean moved = target.exists();
            if (moved && !target.renameTo(previous)) throw new IOException("Cannot move aside " + target);
            if (!((File) staged).renameTo(target)) {
                ((File) staged).renameTo(files.resolve(failedName));
                if (moved && !previous.renameTo(target)) throw new IOException("Cannot restore " + target);
                throw new IOException("Cannot install staged copy as " + target);
            }
            files.syncer.apply(target);
            commit.run();
            if (moved) {
                File obsolete = files.resolve(obsoleteName);
                if (previous.renameTo(obsolete)) FileOps.deleteRecursively(obsolete);
            }
        } else {
            f_2 tree = (f_2) store;
            try {
                commit.run();
            } catch (Throwable refused) {
                tree.delete((Uri) staged);
                throw refused;
            }
            Uri target = tree.f(name), previous = null;
            if (target != null) previous = tree.rename(target, previousName);
            try {
                tree.rename((Uri) staged, name);
            } catch (IOException e) {
                try {
                    tree.rename((Uri) staged, failedName);
                } finally {
                    if (previous != null) tree.rename(previous, name);
                }
                throw e;
            }
            if (previous != null) tree.delete(tree.rename(previous, obsoleteName));
        }
    }

    /**
     * After an interrupted swap: with the target gone, the first (newest) previous copy takes its name back; with
     * the target in place, the previous copies are stale and are removed.
     */
    public static void recoverPrevious(Object store, String name, List<?> previous) throws IOException {
        if (previous.isEmpty()) return;
        if (store instanceof WorldStagingStore) {
            WorldStagingStore files = (WorldStagingStore) store;
            File target = files.resolve(name);
            if (target.exists()) {
                for (Object copy : previous) FileOps.deleteRecursively((File) copy);
            } else if (!((File) previous.get(0)).renameTo(target)) {
                throw new IOException("Cannot recover " + target);
            }
        } else {
            f_2 tree = (f_2) store;
            if (tree.f(name) != null) {
                for (Object copy : previous) tree.delete((Uri) copy);
            } else {
                tree.rename((Uri) previous.get(0), name);
            }
        }
    }

    /** Looks through an unpacked archive for whole worlds and bare LevelDB databases, noting why others fail. */
    public static void scanWorlds(File folder, int depth, TaskListener found) {
        File levelDat = new File(folder, "level.dat"), db = new File(folder, "db");
        if (levelDat.exists()) {
            found.hasLevelDat = true;
            if (!FileOps.isValidLevelDatHeader(levelDat)) found.levelDatUnreadable = true;
            else if (!db.isDirectory()) found.dbMissing = true;
            else if (isLevelDb(db)) found.worlds.add(new BackupCandidate(folder, false));
            else found.incomplete = true;
            return;
        }
        if (new File(folder, "CURRENT").exists()) {
            if (isLevelDb(folder)) found.databases.add(new BackupCandidate(folder, true));
            else found.incomplete = true;
            return;
        }
        File[] children = folder.listFiles(File::isDirectory);
        if (children == null) return;
        if (depth >= MAX_ARCHIVE_DEPTH) {
            if (children.length > 0) found.tooDeep = true;
            return;
        }
        for (File child : children) scanWorlds(child, depth + 1, found);
    }

    private static boolean isLevelDb(File folder) {
        try {
            FileOps.verifyLevelDb(folder);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
