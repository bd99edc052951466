package com.talderex.isometricviewer.shizuku;

import app.dispatch6.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WorldPaths {

    public static final Pattern PACKAGE_NAME_PATTERN =
            Pattern.compile("^[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)+$");

    public static final Pattern GAME_FILES_ROOT_PATTERN = Pattern.compile(
            "^/storage/emulated/[0-9]+/Android/data/([A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)+)/files$");

    public static final Pattern WORLDS_ROOT_PATTERN = Pattern.compile(
            "^(/storage/emulated/[0-9]+/Android/data/([A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)+)/files)(/.+)$");

    public static final Pattern FOLDER_NAME_PATTERN =
            Pattern.compile("^[^/\\\\\\u0000]+$");

    public static String resolveRootIdentifier(String minecraftWorlds) {
        File canonicalRoot = canonicalWorldsRoot(minecraftWorlds);
        Matcher gameFilesMatcher = GAME_FILES_ROOT_PATTERN.matcher(canonicalRoot.getAbsolutePath());
        if (gameFilesMatcher.matches()) {
            return gameFilesMatcher.group(1);
        }
        Matcher matcher = WORLDS_ROOT_PATTERN.matcher(canonicalRoot.getAbsolutePath());
        if (matcher.matches()) {
            return matcher.group(2);
        }
        Logger2.e("Unsupported Minecraft worlds root");
        return null;
    }

    public static File canonicalGameFilesRoot(String gameFilesRoot) throws IOException {
        if (gameFilesRoot == null || gameFilesRoot.trim().isEmpty()) {
            Logger2.e("Game files root is empty");
            return null;
        }
        File canonical = new File(gameFilesRoot).getCanonicalFile();
        if (!GAME_FILES_ROOT_PATTERN.matcher(canonical.getAbsolutePath()).matches()) {
            Logger2.e("Unsupported game files root");
            return null;
        }
        return canonical;
    }

    public static File canonicalWorldsRoot(String minecraftWorlds) {
        File canonical;
        try {
            if (minecraftWorlds == null || minecraftWorlds.trim().isEmpty()) {
                Logger2.e("Minecraft worlds root is empty");
                return null;
            }
            canonical = new File(minecraftWorlds).getCanonicalFile();
            Matcher gameFilesMatcher = GAME_FILES_ROOT_PATTERN.matcher(canonical.getAbsolutePath());
            if (gameFilesMatcher.matches()) {
                return canonical;
            }
            Matcher matcher = WORLDS_ROOT_PATTERN.matcher(canonical.getAbsolutePath());
            if (!matcher.matches()) {
                Logger2.e("Unsupported Minecraft worlds root");
                return null;
            }
            String[] segments = matcher.group(3).substring(1).split("/");
            if (segments.length == 0 || segments.length > 10) {
                Logger2.e("Unsupported Minecraft worlds root depth");
                return null;
            }
            for (String segment : segments) {
                if (segment.isEmpty()
                        || ".".equals(segment)
                        || "..".equals(segment)
                        || segment.indexOf('\\') >= 0
                        || segment.indexOf(0) >= 0) {
                    Logger2.e("Unsupported Minecraft worlds root segment");
                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
        return canonical;
    }

    public static void requireValidFolderName(String folderName) {
        if (folderName == null
                || folderName.isEmpty()
                || ".".equals(folderName)
                || "..".equals(folderName)
                || !FOLDER_NAME_PATTERN.matcher(folderName).matches()) {
            Logger2.e("Invalid world folder name");
        }
    }

    public static File resolveWorldFolder(File worldsRoot, String folderName) throws IOException {
        requireValidFolderName(folderName);
        File destination = new File(worldsRoot, folderName).getCanonicalFile();
        File parent = destination.getParentFile();
        if (parent == null || !parent.equals(worldsRoot)) {
            Logger2.e("World path escapes Minecraft worlds root");
            return null;
        }
        return destination;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
