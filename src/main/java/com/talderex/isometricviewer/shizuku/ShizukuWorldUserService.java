package com.talderex.isometricviewer.shizuku;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.WorldTransactions;
import com.talderex.isometricviewer.engine.DownloadResponseCallback;

import app.dispatch6.FileErrors;
import app.dispatch6.Logger2;
import app.staging.WorldStagingStore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShizukuWorldUserService extends WorldServiceStub {
    private static final String APP_WORKING_COPY_MARKER = ".shizuku-working-copy";
    private static final int BUFFER_SIZE = 128 * 1024;
    private static final int MAX_ARCHIVE_ENTRIES = 250_000;
    private static final int MAX_WORLD_ICONS = 512;
    private static final long MAX_WORLD_ICON_BYTES = 4L * 1024L * 1024L;
    private static final long MAX_WORLD_ICONS_TOTAL_BYTES = 64L * 1024L * 1024L;
    private static final int MAX_LEVEL_NAME_BYTES = 16 * 1024;
    private static final String WORLD_ICON_NAME = "world_icon.jpeg";

    public ShizukuWorldUserService() {}

    public ShizukuWorldUserService(Context unusedContext) {}

    @Override
    public void destroy() {
        System.exit(0);
    }

    @Override
    public synchronized String probe(String destinationPath) {
        try {
            final File destination = WorldPaths.canonicalWorldsRoot(destinationPath);
            if (!destination.isDirectory()) {
                throw new IOException("Minecraft worlds folder is not readable");
            }
            final File[] initialEntries = destination.listFiles();
            if (initialEntries == null) {
                throw new IOException("Minecraft worlds folder is not readable");
            }
            final File probe = new File(destination, ".buildings-shizuku-probe-" + UUID.randomUUID());
            if (!probe.mkdir()) {
                return "read_only:uid=" + Os.getuid();
            }
            if (!probe.delete()) {
                return errorStatus(new IOException("Cannot clean Shizuku access probe"));
            }
            recoverInterruptedTransactions(destination);
            return "read_write:uid=" + Os.getuid();
        } catch (Exception e) {
            return errorStatus(e);
        }
    }

    @Override
    public synchronized String replaceWorldFromArchive(
            String destinationPath,
            String folderName,
            ParcelFileDescriptor sourceDescriptor
    ) {
        if (sourceDescriptor == null) return "error:Source descriptor is missing";
        File staging = null;
        boolean promoted = false;
        try (
                ParcelFileDescriptor descriptor = sourceDescriptor;
                InputStream descriptorInput = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                BufferedInputStream input = new BufferedInputStream(descriptorInput, BUFFER_SIZE)
        ) {
            final File destination = WorldPaths.canonicalWorldsRoot(destinationPath);
            recoverInterruptedTransactions(destination);
            final File destinationFolder = WorldPaths.resolveWorldFolder(destination, folderName);
            if (destinationFolder.exists() && !destinationFolder.isDirectory()) {
                throw new IOException("World is not a directory");
            }
            final String suffix = UUID.randomUUID().toString();
            staging = new File(destination, folderName + ".shizuku-stage-" + suffix);
            if (!staging.mkdir()) throw new IOException("Cannot create Shizuku world staging folder");
            extractArchive(input, staging);
            final File workingCopyMarker = new File(staging, APP_WORKING_COPY_MARKER);
            workingCopyMarker.delete();
            requireValidWorld(staging);
            syncDirectories(staging);
            promoted = true;
            WorldTransactions.swapWorld(
                    destination,
                    folderName,
                    staging,
                    ShizukuWorldUserService::syncDirectorySafely,
                    ShizukuWorldUserService::validateWorld);
            return "ok";
        } catch (Exception e) {
            return errorStatus(e);
        } finally {
            if (!promoted) deleteRecursively(staging);
        }
    }

    @Override
    public synchronized String writeWorldArchive(
            String destinationPath,
            String folderName,
            ParcelFileDescriptor destinationDescriptor
    ) {
        if (destinationDescriptor == null) return "error:Destination descriptor is missing";
        try (
                ParcelFileDescriptor descriptor = destinationDescriptor;
                OutputStream descriptorOutput =
                        new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                BufferedOutputStream output = new BufferedOutputStream(descriptorOutput, BUFFER_SIZE);
                ZipOutputStream zip = new ZipOutputStream(output)
        ) {
            final File destination = WorldPaths.canonicalWorldsRoot(destinationPath);
            final File root = WorldPaths.resolveWorldFolder(destination, folderName);
            requireValidWorld(root);
            addDirectoryContents(root, root, zip);
            zip.finish();
            return "ok";
        } catch (Exception e) {
            return errorStatus(e);
        }
    }

    @Override
    public synchronized String writeSelectedWorldIconsArchive(
            String destinationPath,
            String folderNamesJson,
            ParcelFileDescriptor destinationDescriptor
    ) {
        try {
            final JSONArray names = new JSONArray(folderNamesJson);
            if (names.length() > MAX_WORLD_ICONS) {
                throw new IOException("Too many world icons requested");
            }
            final HashSet<String> selected = new HashSet<>();
            for (int index = 0; index < names.length(); index++) {
                final String folderName = names.getString(index);
                WorldPaths.requireValidFolderName(folderName);
                selected.add(folderName);
            }
            return writeWorldIcons(destinationPath, selected, destinationDescriptor);
        } catch (Exception e) {
            try {
                if (destinationDescriptor != null) destinationDescriptor.close();
            } catch (IOException ignored) {}
            return errorStatus(e);
        }
    }

    @Override
    public synchronized String writeWorldIconsArchive(
            String destinationPath,
            ParcelFileDescriptor destinationDescriptor
    ) {
        return writeWorldIcons(destinationPath, null, destinationDescriptor);
    }

    @Override
    public synchronized String listWorlds(String destinationPath) {
        final JSONObject result = new JSONObject();
        try {
            final File destination = WorldPaths.canonicalWorldsRoot(destinationPath);
            final File[] initialEntries = destination.listFiles();
            if (initialEntries == null) {
                throw new IOException("Minecraft worlds folder is not readable");
            }
            final JSONArray worlds = new JSONArray();
            for (File entry : initialEntries) {
                final String folder = entry.getName();
                if (folder.startsWith(".buildings-shizuku-") ||
                        WorldTransactions.TRANSACTION_PATTERN.matcher(folder).matches() ||
                        folder.contains(".shizuku-stage-") ||
                        folder.contains(".shizuku-previous-")) continue;
                final File world = WorldPaths.resolveWorldFolder(destination, folder);
                if (!isValidWorld(world)) continue;
                final JSONObject item = new JSONObject();
                item.put("folder", folder);
                item.put("name", readLevelName(world, folder));
                item.put("modified", world.lastModified());
                final File icon = new File(world, WORLD_ICON_NAME);
                if (icon.isFile() && !Files.isSymbolicLink(icon.toPath()) &&
                        icon.length() > 0L && icon.length() <= MAX_WORLD_ICON_BYTES) {
                    item.put("icon_modified", icon.lastModified());
                    item.put("icon_size", icon.length());
                }
                worlds.put(item);
            }
            result.put("status", "ok");
            result.put("worlds", worlds);
            return result.toString();
        } catch (Exception e) {
            try {
                result.put("status", "error");
                result.put("message", describe(e));
                return result.toString();
            } catch (Exception serializationError) {
                return "{\"status\":\"error\",\"message\":\"unknown\"}";
            }
        }
    }

    @Override
    public synchronized String findWorldRoots(String gameFilesPath) {
        final JSONObject result = new JSONObject();
        try {
            final File gameFiles = WorldPaths.canonicalGameFilesRoot(gameFilesPath);
            final JSONArray roots = new JSONArray();
            result.put("status", "ok");
            result.put("roots", roots);
            result.put("access_mode", "none");
            if (gameFiles.isDirectory()) {
                result.put("access_mode", probeDirectoryAccess(gameFiles));
                final long startedAt = SystemClock.elapsedRealtime();
                final WorldRootSearch search =
                        WorldFinder.searchWorldRoots(gameFiles);
                for (File root : search.roots) {
                    roots.put(WorldPaths.canonicalWorldsRoot(root.getAbsolutePath()).getAbsolutePath());
                }
                result.put("visited", search.visited);
                result.put("known_path", search.knownPath);
                result.put("duration_ms", SystemClock.elapsedRealtime() - startedAt);
            }
            return result.toString();
        } catch (Exception e) {
            try {
                result.put("status", "error");
                result.put("message", describe(e));
                return result.toString();
            } catch (Exception serializationError) {
                return "{\"status\":\"error\",\"message\":\"unknown\"}";
            }
        }
    }

    private static String probeDirectoryAccess(File directory) {
        final File probe = new File(directory, ".buildings-shizuku-discovery-" + UUID.randomUUID());
        if (!probe.mkdir()) return "read_only";
        if (probe.delete()) return "read_write";
        deleteRecursively(probe);
        return "read_only";
    }

    private static String readLevelName(File world, String fallback) {
        final File nameFile = new File(world, "levelname.txt");
        if (!nameFile.isFile() || nameFile.length() > MAX_LEVEL_NAME_BYTES) return fallback;
        try (FileInputStream input = new FileInputStream(nameFile)) {
            final byte[] data = new byte[(int) nameFile.length()];
            int offset = 0;
            while (offset < data.length) {
                final int read = input.read(data, offset, data.length - offset);
                if (read < 0) break;
                offset += read;
            }
            final String value = new String(data, 0, offset, StandardCharsets.UTF_8).trim();
            return value.isEmpty() ? fallback : value;
        } catch (IOException e) {
            return fallback;
        }
    }

    private static boolean isValidWorld(File world) {
        return WorldFinder.isWorldFolder(world);
    }

    private String writeWorldIcons(
            String destinationPath,
            Set<String> allowedFolderNames,
            ParcelFileDescriptor destinationDescriptor
    ) {
        if (destinationDescriptor == null) return "error:Destination descriptor is missing";
        try (
                ParcelFileDescriptor descriptor = destinationDescriptor;
                OutputStream descriptorOutput =
                        new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                BufferedOutputStream output = new BufferedOutputStream(descriptorOutput, BUFFER_SIZE);
                ZipOutputStream zip = new ZipOutputStream(output)
        ) {
            final File destination = WorldPaths.canonicalWorldsRoot(destinationPath);
            final File[] entries = destination.listFiles();
            if (entries == null) {
                throw new IOException("Minecraft worlds folder is not readable");
            }
            final byte[] buffer = new byte[BUFFER_SIZE];
            int written = 0;
            long totalBytes = 0L;
            for (File entry : entries) {
                if (written >= MAX_WORLD_ICONS) break;
                final String folder = entry.getName();
                if (allowedFolderNames != null && !allowedFolderNames.contains(folder)) continue;
                if (folder.startsWith(".buildings-shizuku-") ||
                        folder.contains(".shizuku-stage-") ||
                        folder.contains(".shizuku-previous-")) continue;
                final File world = WorldPaths.resolveWorldFolder(destination, folder);
                if (!isValidWorld(world)) continue;
                final File icon = new File(world, WORLD_ICON_NAME).getCanonicalFile();
                if (!world.equals(icon.getParentFile()) || !icon.isFile() ||
                        Files.isSymbolicLink(icon.toPath())) continue;
                final long iconLength = icon.length();
                if (iconLength <= 0L || iconLength > MAX_WORLD_ICON_BYTES ||
                        totalBytes + iconLength > MAX_WORLD_ICONS_TOTAL_BYTES) continue;
                zip.putNextEntry(new ZipEntry(folder + "/" + WORLD_ICON_NAME));
                try (InputStream input = new BufferedInputStream(
                        new FileInputStream(icon),
                        BUFFER_SIZE
                )) {
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        zip.write(buffer, 0, count);
                    }
                }
                zip.closeEntry();
                written++;
                totalBytes += iconLength;
            }
            zip.finish();
            return "ok:" + written;
        } catch (Exception e) {
            return errorStatus(e);
        }
    }

    private static void requireValidWorld(File world) throws IOException {
        FileOps.verifyWorldDirectory(world);
    }

    // Handles worlds whose folder is missing but which still have previous-version backups
    // left behind by an interrupted swap, newest backup first.
    private static void recoverInterruptedTransactions(File worldsRoot) throws IOException {
        final WorldStagingStore staging =
                new WorldStagingStore(
                        worldsRoot,
                        ShizukuWorldUserService::syncDirectorySafely,
                        ShizukuWorldUserService::validateWorld);
        final File[] entries = worldsRoot.listFiles();
        if (entries == null) {
            Logger2.error("Minecraft worlds folder is not readable");
            return;
        }
        final Map<String, List<File>> previousBackups = new TreeMap<>();
        for (File entry : entries) {
            final Matcher matcher =
                    WorldTransactions.TRANSACTION_PATTERN.matcher(entry.getName());
            if (!matcher.matches() || !"previous".equals(matcher.group(2))) continue;
            previousBackups.computeIfAbsent(matcher.group(1), ignored -> new ArrayList<>()).add(entry);
        }
        for (Map.Entry<String, List<File>> entry : previousBackups.entrySet()) {
            final File destination = staging.resolve(entry.getKey());
            if (destination.exists()) continue;
            entry.getValue().sort(
                    Comparator.comparingLong(File::lastModified)
                            .reversed());
            for (File backup : entry.getValue()) {
                try {
                    staging.validator.apply(staging.resolve(backup.getName()));
                } catch (IOException ignored) {
                    continue;
                }
                try {
                    DownloadResponseCallback.recoverPrevious(staging, entry.getKey(), Collections.singletonList(backup));
                } catch (Exception e) {
                    throw WorldTransactions.asRuntime(e);
                }
                break;
            }
        }
    }

    public static void validateWorld(File world) throws IOException {
        requireValidWorld(world);
    }

    public static void syncDirectorySafely(File directory) throws IOException {
        syncDirectory(directory);
    }

    private static void syncDirectories(File directory) throws IOException {
        final File[] entries = directory.listFiles();
        if (entries == null) {
            Logger2.error("Cannot sync staged world");
            return;
        }
        for (File entry : entries) {
            if (entry.isDirectory()) syncDirectories(entry);
        }
        syncDirectory(directory);
    }

    private static void syncDirectory(File directory) throws IOException {
        try {
            final FileDescriptor descriptor = Os.open(
                    directory.getAbsolutePath(),
                    OsConstants.O_RDONLY,
                    0);
            try {
                Os.fsync(descriptor);
            } finally {
                Os.close(descriptor);
            }
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    private static void extractArchive(InputStream archiveInput, File destination)
            throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        int dataEntryCount = 0;
        try (ZipInputStream zip = new ZipInputStream(archiveInput)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                dataEntryCount++;
                if (dataEntryCount > MAX_ARCHIVE_ENTRIES) {
                    throw new IOException("World archive contains too many entries");
                }
                final String name = entry.getName();
                if (name == null || name.isEmpty() || name.indexOf('\u0000') >= 0) {
                    throw new IOException("World archive contains an invalid entry");
                }
                final File output = new File(destination, name).getCanonicalFile();
                if (!output.toPath().startsWith(destination.getCanonicalFile().toPath())) {
                    throw new IOException("World archive escapes its staging folder");
                }
                if (entry.isDirectory()) {
                    if (!output.isDirectory() && !output.mkdirs()) {
                        throw new IOException("Cannot create world archive directory");
                    }
                } else {
                    final File parent = output.getParentFile();
                    if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
                        throw new IOException("Cannot create world archive parent");
                    }
                    try (
                            FileOutputStream fileOutput = new FileOutputStream(output);
                            BufferedOutputStream filePurpose = new BufferedOutputStream(fileOutput, BUFFER_SIZE)
                    ) {
                        int count;
                        while ((count = zip.read(buffer)) != -1) {
                            filePurpose.write(buffer, 0, count);
                        }
                        filePurpose.flush();
                        fileOutput.getFD().sync();
                    }
                }
                if (entry.getTime() > 0L) output.setLastModified(entry.getTime());
                zip.closeEntry();
            }
        }
        if (dataEntryCount == 0) {
            Logger2.error("World archive is empty");
        }
    }

    private static void addDirectoryContents(File root, File directory, ZipOutputStream zip)
            throws IOException {
        final File[] entries = directory.listFiles();
        if (entries == null) {
            FileErrors.reportUnreadable(directory.getName(), "Cannot read ");
            throw new IOException("Cannot read world folder");
        }
        final byte[] buffer = new byte[BUFFER_SIZE];
        for (File entry : entries) {
            final File canonicalEntry = entry.getCanonicalFile();
            if (!canonicalEntry.toPath().startsWith(root.getCanonicalFile().toPath()) ||
                    Files.isSymbolicLink(entry.toPath())) {
                Logger2.error("World contains an unsafe path");
                throw new IOException("World contains an unsafe path");
            }
            final String relative = root.toPath()
                    .relativize(canonicalEntry.toPath())
                    .toString()
                    .replace(File.separatorChar, '/');
            if (APP_WORKING_COPY_MARKER.equals(relative)) continue;
            if (entry.isDirectory()) {
                final ZipEntry directoryEntry = new ZipEntry(relative + "/");
                directoryEntry.setTime(entry.lastModified());
                zip.putNextEntry(directoryEntry);
                zip.closeEntry();
                addDirectoryContents(root, entry, zip);
            } else if (entry.isFile()) {
                final ZipEntry fileEntry = new ZipEntry(relative);
                fileEntry.setTime(entry.lastModified());
                zip.putNextEntry(fileEntry);
                try (InputStream input = new BufferedInputStream(new FileInputStream(entry), BUFFER_SIZE)) {
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        zip.write(buffer, 0, count);
                    }
                }
                zip.closeEntry();
                zip.flush();
            }
        }
    }

    private static void deleteRecursively(File item) {
        if (item == null || !item.exists()) return;
        if (item.isDirectory()) {
            final File[] children = item.listFiles();
            if (children != null) {
                for (File child : children) deleteRecursively(child);
            }
        }
        item.delete();
    }

    private static String describe(Exception e) {
        final String name = e == null ? "Unknown" : e.getClass().getSimpleName();
        final String message = e == null ? null : e.getMessage();
        return name + (message == null || message.trim().isEmpty() ? "" : " (" + message + ")");
    }

    private static String errorStatus(Exception e) {
        return "error:" + describe(e);
    }
}
