/*
 * Builds the world lists for the worlds screen from two places: a folder on disk, through
 * scanWorldDirectory, and a document tree, through scanDocumentTree, which reads the picked folder
 * and each child with readWorldDocument. Each kind of scan first tidies up, under FileOps.LOCK,
 * what an interrupted copy or backup left behind, and only then reads the worlds. Leftover folders
 * whose names carry a marker such as ".copy-", ".previous-", ".restore-", ".failed-" or
 * ".obsolete-" are never listed. A world is listed only when its db folder has content, or, for
 * source 1, when its name contains "CREATED-"; an interrupted thread ends any scan early with the
 * worlds found so far.
 */
package app.jaldevo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.worlds.WorldEntry;

import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.WorldLoadResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** The worlds of a folder or of a document tree, as the worlds screen lists them (moved out of ImportDelegate). */
public final class WorldScanner {
    private WorldScanner() {
    }

    /**
     * Lists the worlds directly inside directory as WorldEntry items tagged with source;
     * filter.shouldSkip can drop a world before any work is done on it. Recovery failures are
     * swallowed, so a damaged world is either listed or left out, and the scan itself does not
     * throw an IOException.
     */
    public static ArrayList scanWorldDirectory(File directory, int source, WorldLoadResult filter) {
        ArrayList list = new ArrayList<>();
        Object lock;
        lock = FileOps.LOCK;
        // The cleanup below renames and deletes folders, so it is done under the same lock that
        // FileOps uses for its own moves.
        synchronized (lock) {
            if (directory != null && directory.isDirectory()) {
                File[] children = directory.listFiles();
                if (children != null) {
                    // Drop stale copies and restore interrupted backups
                    for (File child : children) {
                        String name = child.getName();
                        if (name.contains(".copy-")) {
                            long now = System.currentTimeMillis();
                            long lastModified;
                            // A ".copy-" folder is deleted only when it is at least one day old
                            // (86400000 ms) and its time is not in the future; a lastModified of
                            // 0, which File reports when the time can't be read, keeps it.
                            if (child.isDirectory() && child.getName().contains(".copy-")
                                    && (lastModified = child.lastModified()) > 0L && now >= lastModified
                                    && now - lastModified >= 86400000L) {
                                FileOps.deleteRecursively(child);
                                continue;
                            }
                        }
                        // For "MyWorld.previous-x" the marker sits at index 7, so recovery runs on
                        // "MyWorld"; a name that starts with the marker (index 0) is ignored.
                        int markerIndex = name.lastIndexOf(".previous-");
                        if (markerIndex > 0) {
                            String originalName = name.substring(0, markerIndex);
                            File original = new File(directory, originalName);
                            try {
                                FileOps.recoverFromBackups(original, true);
                            } catch (IOException e) {}
                        }
                    }
                    // The folder is listed again because the recovery above may have renamed or
                    // removed entries.
                    File[] worldDirectories = directory.listFiles();
                    if (worldDirectories != null) {
                        for (File world : worldDirectories) {
                            if (world.isDirectory() && !world.getName().contains(".previous-")
                                    && !world.getName().contains(".restore-") && !world.getName().contains(".failed-")
                                    && !world.getName().contains(".obsolete-") && !world.getName().contains(".copy-")) {
                                File[] worldFiles = world.listFiles();
                                if (worldFiles != null) {
                                    for (File worldFile : worldFiles) {
                                        String name = worldFile.getName();
                                        // One backup database file in a world is enough to start
                                        // its recovery, which runs once per world because of the
                                        // break below.
                                        if (!name.startsWith("db.previous-") && !name.startsWith("db.restore-")) {
                                            continue;
                                        }
                                        try {
                                            FileOps.recoverFromBackups(new File(world, ""), false);
                                        } catch (IOException e) {}
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The listing is read outside the lock, after the cleanup is done.
        File[] worlds = directory.listFiles();
        if (worlds != null) {
            for (File world : worlds) {
                // When interrupted, the worlds found so far are returned rather than an empty
                // list.
                if (Thread.currentThread().isInterrupted()) {
                    return list;
                }
                String name = world.getName();
                File workingCopy = new File(world, ".shizuku-working-copy");
                // A source 1 world that holds a ".shizuku-working-copy" file is never listed; once
                // that file is more than a day old, the whole world folder is deleted.
                if (source == 1 && workingCopy.isFile()) {
                    if (workingCopy.lastModified() < System.currentTimeMillis() - 86400000L) {
                        FileOps.deleteRecursively(world);
                    }
                } else if (!name.contains(".copy-") && !name.contains(".restore-") && !name.contains(".failed-")
                        && !name.contains(".obsolete-") && !name.contains(".previous-") && !filter.shouldSkip(world)) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failure to restore level.dat is ignored, and the world is still judged
                        // by its db folder below.
                        FileOps.recoverLevelDat(world);
                    } catch (IOException e) {
                        e.getMessage();
                    }
                    File dbDirectory = new File(world, "");
                    File[] dbFiles = dbDirectory.listFiles();
                    // For source 1 a "CREATED-" world counts even when its db folder is empty,
                    // because such a world may have no database files yet.
                    boolean created = source == 1 && world.getName().contains("CREATED-");
                    if (world.isDirectory() && dbDirectory.exists() && dbDirectory.isDirectory()
                            && (created || dbFiles != null && dbFiles.length > 0)) {
                        File levelNameFile = new File(world, "levelname.txt");
                        String levelName = world.getName();
                        // Only the first line of levelname.txt is used, and only when it is not
                        // blank; otherwise the folder name stays as the level name.
                        if (levelNameFile.exists() && levelNameFile.canRead()) {
                            try {
                                FileReader reader = new FileReader(levelNameFile);
                                try (BufferedReader bufferedReader = new BufferedReader(reader)) {
                                    String line = bufferedReader.readLine();
                                    if (line != null && !line.trim().isEmpty()) {
                                        levelName = line;
                                    }
                                }
                            } catch (IOException e) {}
                        }
                        // The icon path is given even when world_icon.jpeg does not exist.
                        String iconPath = new File(world, "world_icon.jpeg").getAbsolutePath();
                        String folderName = world.getName();
                        long lastModified = world.lastModified();
                        list.add(new WorldEntry(source, lastModified, folderName, levelName, iconPath));
                    }
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Lists the worlds of a document tree: the picked folder itself, when it is a world, and then
     * each of its children. Any exception stops the scan and returns the entries collected so far.
     */
    public static ArrayList scanDocumentTree(Context context, Uri uri) {
        ArrayList list = new ArrayList<>();
        try {
            String documentId = DocumentsContract.getDocumentId(uri);
            ContentResolver contentResolver = context.getContentResolver();
            // Interrupted world swaps in the tree are undone before anything is read, under the
            // same lock as the file scan.
            synchronized (FileOps.LOCK) {
                FileOps.restorePreviousWorlds(contentResolver, uri, documentId);
            }
            String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
            // The root's name is the tree id's last part: "primary:games/worlds" gives "worlds"
            // and "primary:worlds" gives "worlds"; an id with neither "/" nor ":" is used whole.
            // The current time stands in for its modification time.
            WorldEntry root = readWorldDocument(context, uri,
                    treeDocumentId != null && treeDocumentId.contains("/")
                    ? treeDocumentId.substring(treeDocumentId.lastIndexOf("/") + 1)
                    : treeDocumentId != null && treeDocumentId.contains(":")
                    ? treeDocumentId.substring(treeDocumentId.lastIndexOf(":") + 1) : treeDocumentId, treeDocumentId,
                    System.currentTimeMillis(), true);
            if (root != null) {
                list.add(root);
            }
            try (Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{"document_id", "_display_name", "last_modified"}, null, null, null)) {
                if (cursor != null) {
                    // An interrupt ends the walk, and the entries found so far are returned.
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                        String childId = cursor.getString(0);
                        String displayName = cursor.getString(1);
                        // Leftover world folders that carry these markers are skipped without
                        // being opened.
                        if (displayName != null && (FileOps.hasRandomSuffix(displayName, ".world-restore-")
                                || FileOps.hasRandomSuffix(displayName, ".world-previous-")
                                || FileOps.hasRandomSuffix(displayName, ".world-failed-")
                                || FileOps.hasRandomSuffix(displayName, ".world-obsolete-"))) {
                            continue;
                        }
                        // A children URI is built because readWorldDocument lists what the
                        // document holds.
                        Uri childUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, childId);
                        String modified = cursor.getString(2);
                        long lastModified;
                        try {
                            // A missing, blank or non-numeric last_modified falls back to the
                            // current time.
                            lastModified = modified != null && !modified.trim().isEmpty() ? Long.parseLong(modified)
                                    : System.currentTimeMillis();
                        } catch (NumberFormatException e) {
                            lastModified = System.currentTimeMillis();
                        }
                        WorldEntry entry = readWorldDocument(context, childUri, displayName, childId, lastModified, true);
                        // A child whose entry's seedText equals the tree's own document id is left
                        // out, so the root is not listed a second time.
                        if (entry != null && (treeDocumentId == null || !treeDocumentId.equals(entry.seedText))) {
                            list.add(entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return list;
    }

    /**
     * Reads one world folder of a tree by listing its children and returns a WorldEntry with
     * source 2, or null when the folder is not a readable world. A null argument, an empty
     * listing, an interrupt or any exception all end in null, and the cursor is always closed.
     */
    public static WorldEntry readWorldDocument(Context context, Uri uri, String displayName, String documentId,
            long lastModified, boolean allowRecovery) {
        if (uri == null || documentId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, new String[]{"document_id", "_display_name"}, null, null, null);
            // A folder with no children can't be a world.
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            cursor.moveToFirst();
            boolean hasDb = false;
            boolean dbHasContent = false;
            boolean hasBackupDb = false;
            Uri iconUri = null;
            String levelName = null;
            do {
                if (Thread.currentThread().isInterrupted()) {
                    return null;
                }
                String name = cursor.getString(1);
                String childId = cursor.getString(0);
                // Unlike the file scan, the whole of levelname.txt is read as UTF-8, not just its
                // first line; an unreadable file keeps the name null.
                if ("levelname.txt".equals(name)) {
                    Uri levelNameUri = DocumentsContract.buildDocumentUriUsingTree(uri, childId);
                    try (InputStream stream = context.getContentResolver().openInputStream(levelNameUri);
                            ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        if (stream != null) {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = stream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                            levelName = output.toString("UTF-8");
                        }
                    } catch (Exception e) {}
                } else if ("world_icon.jpeg".equals(name)) {
                    iconUri = DocumentsContract.buildDocumentUriUsingTree(uri, childId);
                } else if ("db".equals(name)) {
                    hasDb = true;
                    // The db folder counts as content only when its own listing has at least one
                    // row.
                    Uri dbUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, childId);
                    try (Cursor dbCursor = context.getContentResolver()
                            .query(dbUri, new String[]{"document_id"}, null, null, null)) {
                        dbHasContent = dbCursor != null && dbCursor.getCount() > 0;
                    } catch (Exception e) {}
                } else if (name != null && (name.startsWith("db-previous-") || name.startsWith("db-restore-"))) {
                    hasBackupDb = true;
                }
            } while (cursor.moveToNext());
            // A world without a usable database but with a backup is restored once and read again
            if ((!hasDb || !dbHasContent) && hasBackupDb && allowRecovery) {
                // The cursor is closed and cleared first, so the finally block does not close it a
                // second time during the re-read.
                cursor.close();
                cursor = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    synchronized (FileOps.LOCK) {
                        FileOps.restorePreviousDatabases(contentResolver, uri, documentId);
                    }
                    // The re-read passes allowRecovery as false, so each call restores at most
                    // once and can't recurse further; if the restore fails, null is returned.
                    return readWorldDocument(context, uri, displayName, documentId, lastModified, false);
                } catch (Exception e) {
                    e.getMessage();
                }
                return null;
            }
            // A db folder that exists but is empty, with no backup, makes the folder count as no
            // world.
            if (hasDb && dbHasContent) {
                String title;
                if (displayName != null && !displayName.trim().isEmpty()) {
                    title = displayName;
                } else {
                    title = documentId;
                }
                // The level name falls back to the title, and the title falls back to the document
                // id, whenever either is blank.
                String worldName = levelName != null && !levelName.trim().isEmpty() ? levelName : title;
                return new WorldEntry(title, worldName, lastModified, iconUri, uri, 2, documentId);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
