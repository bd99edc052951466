/*
 * Finds folders holding Minecraft worlds under a game files root and keeps an on-disk cache of
 * world icons. searchWorldRoots tries fixed relative paths first and, only if none qualify, runs a
 * bounded breadth-first scan that uses isWorldFolder to spot worlds. cacheWorldIcons caps the
 * entry list, asks an exporter for icons not yet cached, moves them in through temporary folders
 * and prunes the rest with deleteRecursively.
 */
package com.talderex.isometricviewer.shizuku;

import android.os.RemoteException;


import app.dispatch6.Logger2;


import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

public abstract class WorldFinder {

    /**
     * Tried in this order relative to the game root; each one that resolves to a readable
     * directory inside the root is kept.
     */
    public static final String[] WORLD_ROOT_PATHS = {
            "games/com.mojang/minecraftWorlds",
            "com.mojang/minecraftWorlds",
            "minecraftWorlds"
    };

    public static void deleteRecursively(File file) throws IOException {
        // A symbolic link is deleted as a link without walking into its target, so files outside
        // the tree are left alone.
        if (!Files.isSymbolicLink(file.toPath())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        Files.deleteIfExists(file.toPath());
    }

    @SuppressWarnings("unchecked")
    public static WorldRootSearch searchWorldRoots(File gameRoot) throws IOException {
        File root = gameRoot.getCanonicalFile();
        WorldRootSearch result = new WorldRootSearch();
        ArrayList<File> worldRoots = result.roots;
        if (!root.isDirectory()) {
            return result;
        }

        LinkedHashSet<File> knownRoots = new LinkedHashSet<>();
        for (String knownPath : WORLD_ROOT_PATHS) {
            File candidate = new File(root, knownPath);
            File canonical = candidate.getCanonicalFile();
            // Path.startsWith compares whole name elements against the canonical root, so /a/bc is
            // not taken as inside /a/b.
            if (canonical.toPath().startsWith(root.toPath())
                    && !Files.isSymbolicLink(candidate.toPath())
                    && canonical.isDirectory()
                    && canonical.canRead()) {
                knownRoots.add(canonical);
            }
        }
        // When any known path qualifies, the scan is skipped and visited stays 0; the set drops
        // known paths that resolve to the same folder.
        if (!knownRoots.isEmpty()) {
            worldRoots.addAll(knownRoots);
            result.knownPath = true;
            return result;
        }

        // Breadth-first search for folders that directly contain worlds, bounded in visits, results and depth.
        ArrayDeque<FilePriority> pending = new ArrayDeque<>();
        pending.add(new FilePriority(root, 0));
        while (!pending.isEmpty()) {
            // Checked before each visit, and one visit adds at most one root, so at most 16 roots
            // and 4096 listed folders are reached.
            if (result.visited >= 4096 || worldRoots.size() >= 16) {
                return result;
            }
            if (Thread.currentThread().isInterrupted()) {
                Logger2.e("World search cancelled");
                // Callers get null rather than a partial result when the thread is interrupted.
                return null;
            }

            FilePriority current = pending.removeFirst();
            result.visited++;
            File directory = current.file;
            int depth = current.priority;
            File[] children = directory.listFiles();
            if (children == null) {
                continue;
            }

            boolean worldFolder = false;
            ArrayList<File> childDirectories = new ArrayList<>();
            for (File child : children) {
                // Lower-casing with Locale.US makes the skip names match regardless of case and of
                // the device locale.
                String name = child.getName().toLowerCase(Locale.US);
                if (name.equals("resource_packs")
                        || name.equals("behavior_packs")
                        || name.equals("skin_packs")
                        || name.equals("development_resource_packs")
                        || name.equals("development_behavior_packs")
                        || name.equals("development_skin_packs")
                        || name.equals("world_templates")
                        || name.equals("logs")
                        || name.startsWith(".buildings-shizuku-")
                        || name.contains(".shizuku-stage-")
                        || name.contains(".shizuku-previous-")
                        || name.contains(".shizuku-failed-")
                        || name.contains(".shizuku-obsolete-")
                        || !child.isDirectory()
                        || Files.isSymbolicLink(child.toPath())) {
                    continue;
                }
                File canonicalChild = child.getCanonicalFile();
                if (!canonicalChild.toPath().startsWith(root.toPath())) {
                    continue;
                }
                childDirectories.add(canonicalChild);
                if (isWorldFolder(canonicalChild)) {
                    worldFolder = true;
                }
            }
            // A folder with any world child is recorded and not descended into, so worlds nested
            // below it are not searched for.
            if (worldFolder) {
                worldRoots.add(current.file);
                continue;
            }
            // The root is depth 0, so folders down to depth 9 are listed and can be recorded, but
            // depth-9 folders queue no children.
            if (depth >= 9) {
                continue;
            }

            // Siblings are queued in ascending order of the int key WorldFolderOrder gives them,
            // which decides what the visit limit reaches first.
            childDirectories.sort(Comparator.comparingInt(new WorldFolderOrder()));
            for (File child : childDirectories) {
                pending.addLast(new FilePriority(child, depth + 1));
            }
        }
        return result;
    }

    public static boolean isWorldFolder(File directory) {
        // A world needs a level.dat file and a db folder with at least one entry.
        if (!directory.isDirectory() || !new File(directory, "level.dat").isFile()) {
            return false;
        }
        File database = new File(directory, "db");
        if (!database.isDirectory()) {
            return false;
        }
        // Only the first entry is read, and try-with-resources closes the stream; a listing error
        // counts as not a world.
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(database.toPath())) {
            return entries.iterator().hasNext();
        } catch (IOException | DirectoryIteratorException ignored) {
            return false;
        }
    }

    public static void cacheWorldIcons(File cacheDirectory, ArrayList<WorldIconEntry> entries, WorldIconExporter exporter)
            throws RemoteException, IOException {
        if (!cacheDirectory.isDirectory() && !cacheDirectory.mkdirs()) {
            Logger2.e("Cannot create icon cache");
            return;
        }

        ArrayList<WorldIconEntry> limited = new ArrayList<>();
        long totalBytes = 0L;
        for (WorldIconEntry entry : entries) {
            // An entry over a limit is skipped without ending the loop: with 1 MiB of the 64 MiB
            // left, a 3 MiB icon is skipped and a following 500 KiB one is kept.
            if (limited.size() >= 512
                    || totalBytes + entry.iconSize > 67108864L) {
                continue;
            }
            limited.add(entry);
            totalBytes += entry.iconSize;
        }

        ArrayList<WorldIconEntry> missing = new ArrayList<>();
        for (WorldIconEntry entry : limited) {
            File existing = entry.resolveIconFile(cacheDirectory);
            // An icon is fetched again when its cached file is absent or its length differs from
            // iconSize.
            if (!existing.isFile() || existing.length() != entry.iconSize) {
                existing = null;
            }
            if (existing == null) {
                missing.add(entry);
            }
        }

        // Batches use the same 512-entry and 64 MiB limits, so missing, a subset of limited, fits
        // in one batch; no icon exceeds 4 MiB, so each batch takes at least one entry and offset
        // advances.
        for (int offset = 0; offset < missing.size(); ) {
            ArrayList<WorldIconEntry> batch = new ArrayList<>();
            long batchBytes = 0L;
            int index = offset;
            while (index < missing.size()
                    && batch.size() < 512
                    && batchBytes + missing.get(index).iconSize <= 67108864L) {
                WorldIconEntry entry = missing.get(index);
                batch.add(entry);
                batchBytes += entry.iconSize;
                index++;
            }

            // Any .incoming- folder left behind is not an active path, so the pruning pass below
            // removes it.
            File temporaryRoot = Files.createTempDirectory(cacheDirectory.toPath(), ".incoming-").toFile();
            try {
                exporter.writeWorldIcons(batch, temporaryRoot);
                for (WorldIconEntry entry : batch) {
                    File folder = new File(temporaryRoot, entry.folderName);
                    File candidate = new File(folder, "world_icon.jpeg");
                    // An icon the exporter skipped or wrote at another length is deleted with the
                    // temporary folder and stays uncached until a later call.
                    if (candidate.isFile() && candidate.length() == entry.iconSize) {
                        File destination = entry.resolveIconFile(cacheDirectory);
                        if (!destination.getParentFile().isDirectory() && !destination.getParentFile().mkdirs()) {
                            throw new IOException("Cannot create world icon directory");
                        }
                        Files.move(candidate.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } finally {
                // Runs even when the exporter or a move throws, so a failed batch leaves no
                // temporary folder.
                deleteRecursively(temporaryRoot);
            }
            offset += batch.size();
        }

        // Every icon in limited is kept, whether cached before or written now; anything else two
        // levels down is pruned.
        HashSet<String> activePaths = new HashSet<>();
        for (WorldIconEntry entry : limited) {
            activePaths.add(entry.resolveIconFile(cacheDirectory).getAbsolutePath());
        }
        File[] rootFiles = cacheDirectory.listFiles();
        if (rootFiles != null) {
            for (File child : rootFiles) {
                File[] stored = child.listFiles();
                if (stored != null) {
                    for (File file : stored) {
                        if (!activePaths.contains(file.getAbsolutePath())) {
                            deleteRecursively(file);
                        }
                    }
                }
                // A plain file directly in the cache folder yields null here and is deleted, as is
                // any folder left empty.
                String[] remaining = child.list();
                if (remaining == null || remaining.length == 0) {
                    child.delete();
                }
            }
        }
        cacheDirectory.setLastModified(System.currentTimeMillis());
    }
}
